/*
 * Backs an hour-slot picker for one vehicle and one day. The vehicle, device info and date setters
 * must run before getJourneyPlots, or their lateinit fields throw when read. getJourneyPlots asks
 * the injected network source for activity plots in the 24 hours from the chosen date. It then
 * drops duplicates, keeps plots after the device's earliest recording date, and fills the adapter
 * from PlotsByTimeUtil. Slot clicks update the adapter's selection and post next-button state, and
 * the UI listens to the exposed LiveData for close, next, loading and empty-result signals.
 */
package com.telmera.ve.ui.vod.timeSelection

import android.app.Application
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.model.vod.PlotsByTimeUtil
import com.telmera.ve.network.vod.DeviceInfo
import com.telmera.ve.network.vod.IReplayNetworkDataSource
import com.telmera.ve.ui.lifecycle.SingleLiveEvent
import com.telmera.ve.ui.utils.convertUtcToLocalTime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import org.apache.commons.lang3.time.DateUtils
import org.koin.core.KoinComponent

import timber.log.Timber

/**
 * The 'Z' is a quoted literal, so the text carries no offset and the formatter's time zone alone
 * decides what the digits mean; a year field of any length other than two prints the full year.
 */
private const val UTC_DATE_FORMAT_PATTERN = "yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'"

class VodTimeSelectionViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * Only the init block posts to this stream; selection changes go to
     * onEnableDisableNextButtonEvent, a separate object.
     */
    private val enableDisableNextButtonEvent = SingleLiveEvent<Boolean>()
    private lateinit var selectedDate: Date
    lateinit var selectedVehicle: CategoryVehicle
    /**
     * -1 means no slot is selected; hourSlotSelected ignores negative positions.
     */
    private var selectedTimeSlotIndex = -1
    val adapter = HourTimeSlotsAdapter(this)
    /**
     * Set only when a non-negative slot is chosen, so reading it before any selection throws.
     */
    lateinit var selectedTimeSlotIndexLabelPair: Pair<Int, String>
    private var plots: List<JourneyPlotTp>? = null

    /**
     * The by-inject delegate resolves the source from Koin's root scope on first access, not at
     * construction.
     */
    internal val replayNetworkDataSource: IReplayNetworkDataSource by getKoin().rootScope.inject()

    private lateinit var deviceInfo: DeviceInfo

    private val onCloseViewEvent = SingleLiveEvent<Any>()
    private val onEnableDisableNextButtonEvent = SingleLiveEvent<Boolean>()
    private val onNextViewEvent = SingleLiveEvent<Any>()
    /**
     * Holds a View visibility constant: GONE at start, VISIBLE when a fetch yields nothing or
     * fails.
     */
    val noActivityPlotsMutableLiveData = MutableLiveData<Int>()
    val enableDisableNextButtonLiveData: MutableLiveData<Boolean> = enableDisableNextButtonEvent
    val onCloseViewEventLiveData: MutableLiveData<Any> = onCloseViewEvent
    val onEnableDisableNextButtonLiveData: MutableLiveData<Boolean> = onEnableDisableNextButtonEvent
    val onNextViewEventLiveData: MutableLiveData<Any> = onNextViewEvent
    var loadingActive: MutableLiveData<Boolean> = MutableLiveData()

    init {
        enableDisableNextButtonEvent.postValue(false)
        noActivityPlotsMutableLiveData.postValue(View.GONE)
    }

    fun onCloseView() {
        onCloseViewEvent.postValue(true)
    }

    fun onNextButtonClick() {
        onNextViewEvent.postValue(true)
    }

    fun setVehicle(vehicle: CategoryVehicle) {
        selectedVehicle = vehicle
    }

    fun setDeviceInfo(info: DeviceInfo) {
        deviceInfo = info
    }

    fun setSelectedDate(date: Date) {
        selectedDate = date
    }

    /**
     * The position indexes adapter.timeSlotsPair, so a position past its end throws. A negative
     * one is stored but changes nothing else.
     */
    fun hourSlotSelected(position: Int) {
        selectedTimeSlotIndex = position
        if (selectedTimeSlotIndex >= 0) {
            adapter.setSelectedPosition(selectedTimeSlotIndex)
            adapter.notifyDataSetChanged()
            selectedTimeSlotIndexLabelPair = adapter.timeSlotsPair[selectedTimeSlotIndex]
            onEnableDisableNextButtonLiveData.postValue(true)
        }
    }

    /**
     * The last selectedTimeSlotIndexLabelPair is kept, not cleared.
     */
    fun deselectedHourSlot() {
        selectedTimeSlotIndex = -1
        adapter.setSelectedPosition(selectedTimeSlotIndex)
        adapter.notifyDataSetChanged()
        onEnableDisableNextButtonLiveData.postValue(false)
    }

    fun getJourneyPlots() {
        loadingActive.postValue(true)

        val sdf = SimpleDateFormat(UTC_DATE_FORMAT_PATTERN)
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        // This formatter reads timeUtc text as wall-clock time in the device's default zone,
        // because the trailing Z is a literal.
        val localTimeSdf = SimpleDateFormat(UTC_DATE_FORMAT_PATTERN)
        localTimeSdf.timeZone = TimeZone.getDefault()

        // selectedDate is the chosen day's local midnight (the activity parses it in the default
        // zone), already an absolute instant, so the window starts there with no offset applied.
        val from = selectedDate
        // Adds exactly 24 hours of milliseconds to the instant.
        val to = DateUtils.addHours(from, 24)

        // For example, local midnight in a UTC+2 zone formats as 22:00 of the previous day.
        val formattedFromUtc = sdf.format(from)
        val formattedToUtc = sdf.format(to)
        replayNetworkDataSource.getActivityPlots(
            fromUtc = formattedFromUtc,
            toUtc = formattedToUtc,
            vehicleId = selectedVehicle.id.toString(),
            next = {

                plots = it!!
                try {
                    // Loading is cleared before processing, so a later exception still ends the
                    // spinner.
                    loadingActive.postValue(false)

                    plots?.let { plots ->
                        val filteredByTimeUtc = (plots as MutableList<JourneyPlotTp>).plotByEventCode()

                        // An empty result shows the marker, but the adapter is still updated
                        // below.
                        if (filteredByTimeUtc.isEmpty()) {
                            noActivityPlotsMutableLiveData.postValue(View.VISIBLE)
                        }

                        val filteredGreaterDate = filteredByTimeUtc.filter { item ->
                            val d1 = localTimeSdf.parse(item.timeUtc)
                            convertUtcToLocalTime(item.timeUtc)
                            // The comparison is strict, so a plot exactly at the earliest
                            // recording date is dropped.
                            d1.after(deviceInfo.earliestRecordingDate)
                        }

                        // The adapter is filled from PlotsByTimeUtil.availableTimes, not from this
                        // call's return value.
                        PlotsByTimeUtil.createTimesBy(filteredGreaterDate)
                    } ?: run {
                        noActivityPlotsMutableLiveData.postValue(View.VISIBLE)
                        return@getActivityPlots
                    }

                    adapter.updateList(PlotsByTimeUtil.availableTimes)
                } catch (e: Exception) {
                    // Parse errors and an unset deviceInfo both land here, showing the empty
                    // marker and logging.
                    noActivityPlotsMutableLiveData.postValue(View.VISIBLE)
                    Timber.e(e)
                }
            },
            error = {
                loadingActive.postValue(false)
                noActivityPlotsMutableLiveData.postValue(View.VISIBLE)
                Timber.e(it)
            }
        )
    }
}

/**
 * Keeps the first plot for each (timeUtc, eventCodeType) pair in list order. For example,
 * A(10:00,X), B(10:00,X) and C(10:00,Y) give A and C.
 */
private fun <T : JourneyPlotTp> MutableList<T>.plotByEventCode(): List<T> {
    return this.distinctBy {
        Pair(it.timeUtc, it.eventCodeType)
    }
}
