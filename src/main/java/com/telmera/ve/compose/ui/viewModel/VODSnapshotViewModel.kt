/*
 * Drives a screen that shows a timeline of camera snapshots for one vehicle and lets the user
 * browse, play and request a video clip. A call to onScreenStateChange with OnStartState resets
 * all state, picks the plot for the chosen time slot and checks that the device is online. It then
 * builds one Snapshot per timeline minute and asks the backend to capture three time windows. Each
 * window is polled until image URLs come back and are merged into the list. All fields are Compose
 * state that the UI reads, and they are written from coroutines on the io dispatcher.
 */
package com.telmera.ve.compose.ui.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmera.ve.compose.ui.model.UIStateForGenericScreen
import com.telmera.ve.dispatcher.DispatcherProvider
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.model.vod.PlotsByTimeUtil
import com.telmera.ve.model.vod.PrivacyUtil
import com.telmera.ve.model.vod.Snapshot
import com.telmera.ve.network.vod.deviceInfo.IDeviceInfoDataSource
import com.telmera.ve.network.vod.snapshots.IVodSnapshotDataSource
import com.telmera.ve.network.vod.snapshots.model.VodVideoRequest
import com.telmera.ve.ui.utils.getExpectedNumberOfSnapshotsForStartAndEndDate
import com.telmera.ve.ui.utils.isSameTruncatedDate
import com.telmera.ve.ui.utils.VodUtils

import java.text.SimpleDateFormat
import java.util.ConcurrentModificationException
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.apache.commons.lang3.time.DateUtils

import timber.log.Timber

class VODSnapshotViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val deviceInfoDataSource: IDeviceInfoDataSource,
    private val vodSnapshotDataSource: IVodSnapshotDataSource
) : ViewModel() {

    /**
     * Written only through onScreenStateChange, so every screen-state change goes through that one
     * method.
     */
    var uIState: UIStateForGenericScreen by mutableStateOf(UIStateForGenericScreen.OnStartState)
        private set

    /**
     * One entry per timeline minute, in timeline order; an entry is replaced, not changed in
     * place, when its image URL arrives.
     */
    var snapshots: SnapshotStateList<Snapshot> = mutableStateListOf<Snapshot>()

    /**
     * Kept index-aligned with snapshots: entry i tells whether snapshots[i] falls in a private
     * period.
     */
    var privatePositions: SnapshotStateList<Boolean> = mutableStateListOf<Boolean>()

    var privateSection: Boolean by mutableStateOf(false)

    var deviceOffLine: Boolean by mutableStateOf(false)

    /**
     * First index of the four-snapshot section in focus; pageChanged only accepts values that
     * leave room for four entries.
     */
    var currentOnFocusPosition: Int by mutableStateOf(8)

    /**
     * Null when nothing is playing; otherwise the index whose image the main preview shows.
     */
    var currentPositionPlayed: Int? by mutableStateOf(null)

    var timeOutHappen: Boolean by mutableStateOf(false)

    var selectedPlot: JourneyPlotTp? by mutableStateOf(null)

    val snapshotsLastIndex = 19
/*
* Handle all possible state in this screen
* */
    fun onScreenStateChange(
        newState: UIStateForGenericScreen,
        selectedPlotPosition: Int,
        selectedTimeSlot: Int,
        selectedVehicleId: Int,
    ) {
        // Only OnStartState starts work; the other listed states just set uIState, and any other
        // value is ignored.
        when (newState) {
            UIStateForGenericScreen.WaitingState -> uIState = UIStateForGenericScreen.WaitingState
            UIStateForGenericScreen.OnStartState -> {
                uIState = UIStateForGenericScreen.OnStartState
                performOnScreenStart(
                    selectedPlotPosition,
                    selectedTimeSlot,
                    selectedVehicleId
                )
            }
            UIStateForGenericScreen.OnLoadingState -> uIState = UIStateForGenericScreen.OnLoadingState
            UIStateForGenericScreen.OnNetworkErrorState -> uIState =
                UIStateForGenericScreen.OnNetworkErrorState
            else -> {}
        }
    }
    /*
    * - Run the on screen init logic
    * - Require the online status of the device
    * - Load the initial snapshots when the device is online
    *
    * */
    private fun performOnScreenStart(
        selectedPlotPosition: Int,
        selectedTimeSlot: Int,
        selectedVehicleId: Int,
    ) {
        // Loading is set before the coroutine starts, so the UI shows it at once instead of the
        // previous state.
        onScreenStateChange(
            UIStateForGenericScreen.OnLoadingState,
            selectedPlotPosition,
            selectedTimeSlot,
            selectedVehicleId
        )
        // Clearing first keeps data from an earlier start off the screen while the new load runs.
        viewModelScope.launch(dispatcherProvider.io) {

            //Reset all the values
            snapshots.clear()
            privatePositions.clear()
            deviceOffLine = false
            timeOutHappen = false
            privateSection = false
            currentPositionPlayed = null

            //retrieve main plot for the selected time
            val plotsForTheSelectedTime =
                PlotsByTimeUtil.getPlotsByTime()

            // A missing or null slot is handled like an offline device: deviceOffLine is set and
            // the screen waits.
            if (plotsForTheSelectedTime.containsKey(selectedTimeSlot) &&
                null != plotsForTheSelectedTime[selectedTimeSlot]
            ) {
                // loadInitialSnapshots dereferences selectedPlot with !!, so it relies on this
                // lookup yielding a plot.
                selectedPlot =
                    plotsForTheSelectedTime[selectedTimeSlot]?.get(selectedPlotPosition)
                val deviceInfo =
                    deviceInfoDataSource.getDeviceInfoForVehicle(selectedVehicleId)
                // Null device info gets the same offline handling as a device that reports itself
                // offline.
                if (deviceInfo != null) {
                    if (deviceInfo.online) {
                        loadInitialSnapshots(
                            selectedPlotPosition,
                            selectedTimeSlot,
                            selectedVehicleId
                        )
                    } else {
                        deviceOffLine = true
                        onScreenStateChange(
                            UIStateForGenericScreen.WaitingState,
                            selectedPlotPosition,
                            selectedTimeSlot,
                            selectedVehicleId
                        )
                    }
                } else {
                    deviceOffLine = true
                    onScreenStateChange(
                        UIStateForGenericScreen.WaitingState,
                        selectedPlotPosition,
                        selectedTimeSlot,
                        selectedVehicleId
                    )
                }
            } else {
                deviceOffLine = true
                onScreenStateChange(
                    UIStateForGenericScreen.WaitingState,
                    selectedPlotPosition,
                    selectedTimeSlot,
                    selectedVehicleId
                )
            }
        }
    }

    private suspend fun loadInitialSnapshots(
        selectedPlotPosition: Int,
        selectedTimeSlot: Int,
        selectedVehicleId: Int,
    ) {
        val sdfCamera = SimpleDateFormat("yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
        val utc: TimeZone = TimeZone.getTimeZone("UTC")
        sdfCamera.timeZone = utc

        // Timeline minutes are derived from the selected plot in UTC.
        val snapshotList = VodUtils.buildTimelineMinuteList(
            selectedPlot!!,
            utc,
            snapshotsLastIndex
        )

        snapshots = snapshotList.map {
            Snapshot(
                timestamp = it
            )
        }.toMutableStateList()

        // building the privacy list
        for (snapshot in snapshots) {
            privatePositions.add(
                PrivacyUtil.isPrivate(snapshot.timestamp)
            )
        }

        // The three windows run one after another, because each call suspends through its whole
        // polling loop. Index 7 gets a 50 s window, then index 0 and index 13 get 60 s windows.
        // The later windows are requested only after the earlier polling ends.
        getSnapshotForPosition(
            snapshots[8 - 1], 50,
            selectedVehicleId, selectedPlotPosition, selectedTimeSlot
        )
        getSnapshotForPosition(
            snapshots[0], 60,
            selectedVehicleId, selectedPlotPosition, selectedTimeSlot
        )
        getSnapshotForPosition(
            snapshots[14 - 1], 60,
            selectedVehicleId, selectedPlotPosition, selectedTimeSlot
        )
    }

    private suspend fun getSnapshotForPosition(
        firstSnapshotInFocus: Snapshot, secondsForEnd: Int,
        selectedVehicleId: Int, selectedPlotPosition: Int, selectedTimeSlot: Int,
    ) {
        // Adding 0 seconds yields a separate Date equal to the timestamp. For example, a 10:07:00
        // timestamp with secondsForEnd 50 gives the window 10:07:00 to 10:07:50.
        val startDate = DateUtils.addSeconds(firstSnapshotInFocus.timestamp, 0)
        val endDate = DateUtils.addSeconds(firstSnapshotInFocus.timestamp, secondsForEnd)

        val formatDateForAPI = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val startDateFormatted = formatDateForAPI.format(startDate)
        val endDateFormatted = formatDateForAPI.format(endDate)

        val vodRequestResponse = vodSnapshotDataSource.postRequestVodSnapshots(
            vehicleId = selectedVehicleId,
            startDate = startDateFormatted,
            endDate = endDateFormatted
        )

        // A null response stops this window: the screen shows a network error and no polling
        // happens.
        if (vodRequestResponse == null) {
            onScreenStateChange(
                UIStateForGenericScreen.OnNetworkErrorState,
                selectedPlotPosition,
                selectedTimeSlot,
                selectedVehicleId
            )
        } else {
            // Once a capture request is accepted, the screen leaves Loading for Waiting, so the
            // browsed snapshots fill in while polling runs.
            onScreenStateChange(
                UIStateForGenericScreen.WaitingState,
                selectedPlotPosition,
                selectedTimeSlot,
                selectedVehicleId
            )
            pollForSnapshots(
                selectedVehicleId,
                formatDateForAPI,
                startDate,
                endDate
            )
        }
    }


    /**
     * Repeats the fetch until the backend has returned at least the expected number of snapshots
     * for the window, or until 20 polls have run. With the 3 s delay, that caps a window at about
     * 60 s plus request time. The delay also runs after the poll that succeeds.
     */
    private suspend fun pollForSnapshots(
        selectedVehicleId: Int, cameraApiSdf: SimpleDateFormat,
        startDate: Date, endDate: Date,
    ) {
        val expectedNumberOfSnapshots = getExpectedNumberOfSnapshotsForStartAndEndDate(startDate, endDate)
        val maxPollCount = 20
        val pollInterval = 3 * 1000L
        var pollCount = 0
        var isSnapshotLoading = true
        var snapshotResults: List<Snapshot>?

        do {
            Timber.d(
                "Poll counter is %s and isSnapshot Loading %b",
                pollCount,
                isSnapshotLoading
            )
            val startDateFormatted: String = cameraApiSdf.format(startDate)
            val endDateFormatted: String = cameraApiSdf.format(endDate)
            snapshotResults = vodSnapshotDataSource.getSnapshots(
                vehicleId = selectedVehicleId, startDate = startDateFormatted,
                endDate = endDateFormatted
            )
            // A null result is not treated as an error; the loop just polls again.
            snapshotResults?.let {
                for (snapshotResult in it) {
                    updateSnapshotWithValidUrl(cameraApiSdf, snapshotResult)
                }
                // The loop stops once the count reaches the expected number, even if some results
                // matched no timeline entry.
                if (it.count() >= expectedNumberOfSnapshots) {
                    isSnapshotLoading = false
                }
            }

            pollCount++
            delay(pollInterval)

        } while (pollCount < maxPollCount && isSnapshotLoading)
        // Only the timeout flag is set here; uIState stays as it was.
        if (isSnapshotLoading) {
            timeOutHappen = true
        }

    }

    /**
     * Finds the timeline entry whose timestamp equals the result's UTC time once both are
     * truncated, and copies the result's URL into it. The result time is parsed again for each
     * comparison, and a result that matches no entry is dropped.
     */
    private fun updateSnapshotWithValidUrl(
        cameraApiSdf: SimpleDateFormat,
        snapshotResult: Snapshot,
    ) {
        try {
            val index = snapshots.indexOfFirst { snapshot ->
                isSameTruncatedDate(
                    snapshot.timestamp,
                    cameraApiSdf.parse(snapshotResult.timeUTCString)
                )
            }
            if (index != -1) {
                // Replacing the element through copy makes the SnapshotStateList register a
                // change, so observers recompose.
                snapshots[index] =
                    snapshots[index].copy(url = snapshotResult.url)
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
    }


    /*Actions for user iteration -----------------------------------------------------------*/

    // Move the focus to the page and flag the section as private if any of its four snapshots is private
    fun pageChanged(currentPage: Int) {
        viewModelScope.launch(dispatcherProvider.io) {
            // The upper bound keeps indexes currentPage to currentPage + 3 valid. With 20
            // snapshots (lastIndex 19), pages 0 to 16 are accepted and any other value leaves the
            // focus unchanged.
            if (currentPage >= 0 && currentPage <= snapshots.lastIndex - 3) {
                currentOnFocusPosition = currentPage
                privateSection = false
                for (i in currentPage..currentPage + 3) {
                    if (privatePositions[i]) {
                        privateSection = true
                    }
                }
            }
        }
    }


    /**
     * Asks for a 40 s clip that starts at the given snapshot's timestamp. On success it calls
     * onSuccess from the io coroutine and leaves uIState at Loading; a null response shows the
     * network error state.
     */
    fun requestVodVideo(
        snapshotsPosition: Int,
        selectedVehicleId:Int,
        selectedPlotPosition: Int,
        selectedTimeSlot: Int,
        onSuccess:()-> Unit

    ) {
        onScreenStateChange(
            UIStateForGenericScreen.OnLoadingState,selectedPlotPosition, selectedTimeSlot, selectedVehicleId
        )
        viewModelScope.launch(dispatcherProvider.io) {
            val formatDateForAPI =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            //should add 40 seconds forward
            val startTime = snapshots[snapshotsPosition].timestamp
            // For example, a 10:07:00 snapshot gives a clip request from 10:07:00 to 10:07:40.
            val endTime = DateUtils.addSeconds(startTime, 40)

            val vodVideoRequest = VodVideoRequest(
                selectedVehicleId,
                formatDateForAPI.format(startTime),
                formatDateForAPI.format(endTime)
            )

            val vodVideoRequestResponse = vodSnapshotDataSource.postVodVideoRequest(
                vodVideoRequest
            )
            if (vodVideoRequestResponse != null) {
                onSuccess()
            } else {
                onScreenStateChange(
                    UIStateForGenericScreen.OnNetworkErrorState,
                    selectedPlotPosition, selectedTimeSlot, selectedVehicleId
                )
            }
        }

    }

    /**
     * Shows the focused snapshot at once, then moves one index each second. With focus 5 the
     * values are 5, 6, 7, 8, 9, then null. The last value is one past the section, and
     * getUrlForMainPreview falls back to an empty string if that index is outside the list.
     */
    fun onCLickPlay() {
        currentPositionPlayed = currentOnFocusPosition
        viewModelScope.launch(dispatcherProvider.io) {
            for (i in currentOnFocusPosition..currentOnFocusPosition + 3) {
                delay(1000)
                currentPositionPlayed = i + 1
            }
            currentPositionPlayed = null
        }
    }

    /**
     * True only when all four entries of the focused section exist and each has a non-empty URL.
     * That is false before the list is built.
     */
    fun sectionIsLoaded(): Boolean {
        var sectionLoaded = true
        if (snapshots.lastIndex < currentOnFocusPosition + 3) {
            sectionLoaded = false
        } else {
            for (i in currentOnFocusPosition..currentOnFocusPosition + 3) {
                if (snapshots[i].url == "") {
                    sectionLoaded = false
                    break
                }
            }
        }
        return sectionLoaded
    }

    /**
     * The playing index takes priority over the focused one; any failure, such as an index past
     * the end, yields an empty string.
     */
    fun getUrlForMainPreview(): String {
        return try {
            snapshots[currentPositionPlayed ?: currentOnFocusPosition].url
        } catch (e: Exception) {
            ""
        }

    }
}
