/*
 * Backs a date-selection screen for one vehicle. Button clicks are turned into events posted to
 * LiveData for the view to observe. A device info request shows progress while it runs and then
 * publishes the info with its earliest selectable date set. Picking a date updates the shared
 * selectedCalendar, publishes it as text and turns on the next button, which init starts as
 * disabled.
 */
package com.telmera.ve.ui.vod.timeSelection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.network.vod.DeviceInfo
import com.telmera.ve.network.vod.IDeviceInfoDataSource
import com.telmera.ve.sharedPreferences.PreferenceHelper
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.ui.lifecycle.SingleLiveEvent
import com.telmera.ve.ui.utils.getDateSelectedString
import com.telmera.ve.ui.utils.getGreaterOfTwoDateInstances
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.core.KoinComponent
import org.koin.core.inject

class VodDateSelectionViewModel(app: Application) : AndroidViewModel(app), KoinComponent {

    lateinit var selectedVehicle: CategoryVehicle
    /**
     * Starts at the moment the view model is created; vodSelectedDateSet replaces only year, month
     * and day, so the time of day stays from creation.
     */
    var selectedCalendar: Calendar = Calendar.getInstance()

    val onShowDateSelectorLiveData: MutableLiveData<Any> = MutableLiveData()
    val showHideProgressbarLiveData: LiveData<Boolean>
        get() = showHideProgressbarLive
    val showErrorDialogLiveData: LiveData<String>
        get() = showErrorDialogEvent
    val enableDisableNextButtonLiveData: MutableLiveData<Boolean>
        get() = enableDisableNextButtonEvent
    val onCloseViewEventLiveData: MutableLiveData<Any>
        get() = onCloseViewEvent
    val onNextViewEventLiveData: MutableLiveData<Any>
        get() = onNextViewEvent
    val selectedDateStringLiveData: MutableLiveData<String>
        get() = selectedDateString
    val deviceInfoLiveData: MutableLiveData<DeviceInfo>
        get() = deviceInfoLiveDataEvent

    private val showHideProgressbarLive = SingleLiveEvent<Boolean>()
    private val showErrorDialogEvent = SingleLiveEvent<String>()
    private val deviceInfoDataSource: IDeviceInfoDataSource by inject()
    private val enableDisableNextButtonEvent = SingleLiveEvent<Boolean>()
    private val onCloseViewEvent = SingleLiveEvent<Any>()
    private val onNextViewEvent = SingleLiveEvent<Any>()
    private val selectedDateString = SingleLiveEvent<String>()
    private val deviceInfoLiveDataEvent = SingleLiveEvent<DeviceInfo>()

    private var userPreferenceHelper: UserPreferencesHelper

    init {
        // Next stays disabled until vodSelectedDateSet posts true.
        enableDisableNextButtonEvent.postValue(false)
        // The data plan date read in getDeviceInfoForVehicle comes from this preferences file.
        userPreferenceHelper = UserPreferencesHelper(
            PreferenceHelper.customPrefs(
                app.applicationContext,
                "com.telmera.ve.filter_user_preferences_file"
            )
        )
    }

    fun onDateSelectorClick() {
        onShowDateSelectorLiveData.postValue(true)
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

    /**
     * Success with a null deviceInfo posts no info and no error; it only hides the progress bar.
     */
    fun getDeviceInfoForVehicle(vehicle: CategoryVehicle) {
        showHideProgressbarLive.postValue(true)
        deviceInfoDataSource.getDeviceInfoForVehicle(vehicle.id, { deviceInfo ->
            deviceInfo?.let {
                // Expects text in year-month-dayThour:minute:second form with no zone suffix, read
                // in the default time zone.
                val earliestRecordingDateTimeInUtc = SimpleDateFormat(
                    "yyyy'-'MM'-'dd'T'HH':'mm':'ss", Locale.getDefault()
                ).parse(it.earliestRecordingUTC)
                val dataPlanDateUtcString = userPreferenceHelper.getDataPlanDateUTCString()
                // The quoted 'Z' is matched as a literal character, not read as a zone, so this
                // value is also taken in the default time zone.
                val dataPlanDateTimeInUtc =
                    SimpleDateFormat("yyy'-'MM'-'dd'T'HH':'mm':'ss'Z'", Locale.getDefault())
                        .parse(dataPlanDateUtcString)
                // The earliest selectable date is the later of the first recording and the data plan date
                it.earliestRecordingDate =
                    getGreaterOfTwoDateInstances(earliestRecordingDateTimeInUtc, dataPlanDateTimeInUtc)
                deviceInfoLiveDataEvent.postValue(it)
            }
            // Runs after a successful call whether or not deviceInfo was null, so the progress bar
            // is always hidden on this path.
            showHideProgressbarLive.postValue(false)
        }) {
            // Failure callback: hides progress and shows a fixed message instead of the source
            // error.
            showHideProgressbarLive.postValue(false)
            showErrorDialogEvent.postValue("An unexpected error has occurred")
        }
    }

    fun vodSelectedDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        selectedCalendar.set(Calendar.YEAR, year)
        // Calendar.MONTH is zero-based, so monthOfYear 0 selects January and 11 selects December.
        selectedCalendar.set(Calendar.MONTH, monthOfYear)
        selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // For example, day 5 with monthOfYear 2 gives text starting "05/03/", followed by the
        // four-digit year.
        selectedDateString.postValue(getDateSelectedString(selectedCalendar, "dd/MM/yyyy"))
        enableDisableNextButtonEvent.postValue(true)
    }

}
