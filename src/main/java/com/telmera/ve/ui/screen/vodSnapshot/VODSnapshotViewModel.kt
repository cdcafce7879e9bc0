/*
 * Drives a video-on-demand snapshot screen. On launch it picks a plot by time slot and position
 * and checks whether the vehicle's device is online. It then builds a timeline of empty snapshot
 * slots, asks the server for snapshots over three windows, and polls until their URLs arrive. All
 * work runs in viewModelScope coroutines on the io dispatcher and writes the shared _state through
 * update. The UI reads only `state`, which adds two fields derived from _state. onEvent is the
 * single entry point for page changes, playback, and video requests; these read the slots, focus
 * position and privacy flags that launch filled in.
 */
package com.telmera.ve.ui.screen.vodSnapshot

import android.util.Log
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.data.model.vod.PlotsByTimeUtil
import com.telmera.ve.data.model.vod.PrivacyUtil
import com.telmera.ve.data.model.vod.Snapshot
import com.telmera.ve.data.network.vod.deviceInfo.IDeviceInfoDataSource
import com.telmera.ve.data.network.vod.snapshots.IVodSnapshotDataSource
import com.telmera.ve.data.network.vod.snapshots.model.VodVideoRequest
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.domain.utils.VodUtils
import com.telmera.ve.ui.model.UIStateForGenericScreen
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@Suppress("TooManyFunctions")
class VODSnapshotViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val deviceInfoDataSource: IDeviceInfoDataSource,
    private val vodSnapshotDataSource: IVodSnapshotDataSource,
    private val userPreferencesHelper: UserPreferencesHelper,
) : ViewModel() {

    /**
     * Passed to VodUtils.buildTimelineMinuteList when the slots are built; loadInitialSnapshots
     * later reads slots 0, 7 and 13, so that list needs at least 14 entries or the remaining
     * fetches are skipped.
     */
    private val snapshotsLastIndex = 19

    private val _state = MutableStateFlow(VODSnapshotState())
    /**
     * WhileSubscribed(5000) keeps the mapping alive for 5 seconds after the last collector leaves.
     * Collectors first see a default VODSnapshotState until the upstream emits.
     */
    val state: StateFlow<VODSnapshotState> = _state
        .map {
            val isSectionLoaded = sectionIsLoaded(it)
            // Uses the played position while playback runs, otherwise the focused one. An
            // out-of-range index, for example an empty slot list before loading or playback
            // stepping past the end, yields a null preview URL.
            val currentUrl = try {
                it.snapshots[it.currentPositionPlayed ?: it.currentOnFocusPosition].url
            } catch (ex: Exception) {
                null
            }
            it.copy(sectionIsLoaded = isSectionLoaded, urlForMainPreview = currentUrl)
        }
        .stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), VODSnapshotState()
        )

    /**
     * Returns true only when all four cells from focus to focus+3 exist and have a non-empty URL.
     * For example, with 20 slots, focus 16 checks 16..19 because lastIndex 19 is not below 19,
     * while focus 17 returns false at once.
     */
    private fun sectionIsLoaded(stateValue: VODSnapshotState): Boolean { //check if the cells in focus have already been loaded
        if (stateValue.snapshots.lastIndex < stateValue.currentOnFocusPosition + 3) return false
        val startIndex = stateValue.currentOnFocusPosition
        val endIndex = stateValue.currentOnFocusPosition + 3
        var i = startIndex
        while (i <= endIndex) {
            if (stateValue.snapshots[i].url == "") return false
            i++
        }
        return true
    }

    fun onEvent(event: VODSnapshotEvent) {
        when (event) {
            is VODSnapshotEvent.OnScreenLaunch -> performOnScreenStart(
                event.selectedPlotPosition,
                event.selectedTimeSlot,
                event.selectedVehicleId
            )
            VODSnapshotEvent.OnClickPlay -> onCLickPlay()
            is VODSnapshotEvent.OnChangePage -> pageChanged(event.currentPage)
            is VODSnapshotEvent.OnRequestVodVideo -> requestVodVideo(
                event.snapshotsPosition,
                event.selectedVehicleId,
                event.onSuccess
            )
        }
    }

    /**
     * Sets the loading state and the stored audio preference before anything else. Snapshot
     * loading starts only when both a plot is found and the device reports online.
     */
    private fun performOnScreenStart(
        selectedPlotPosition: Int,
        selectedTimeSlot: Int,
        selectedVehicleId: Int
    ) {
        viewModelScope.launch(dispatcherProvider.io) {
            _state.update {
                it.copy(
                    uiState = UIStateForGenericScreen.OnLoadingState,
                    audioEnabled = userPreferencesHelper.getAudioRecordingEnabled()
                )
            }
            val plotsByTime: HashMap<Int, ArrayList<JourneyPlotTp>> = PlotsByTimeUtil.getPlotsByTime()
            // A missing time slot is reported exactly like an offline device, and the device is
            // then never queried.
            if (plotsByTime.contains(selectedTimeSlot) && plotsByTime[selectedTimeSlot] != null) {
                val selectedPlot = plotsByTime[selectedTimeSlot]!![selectedPlotPosition]
                _state.update {
                    it.copy(selectedPlot = selectedPlot)
                }
            } else {
                _state.update {
                    it.copy(uiState = UIStateForGenericScreen.WaitingState, deviceOffLine = true)
                }
                return@launch
            }
            val deviceInfo = deviceInfoDataSource.getDeviceInfoForVehicle(selectedVehicleId)
            // A null device info counts as offline.
            if (deviceInfo?.online == true) {
                loadInitialSnapshots(selectedVehicleId)
            } else {
                _state.update {
                    it.copy(uiState = UIStateForGenericScreen.WaitingState, deviceOffLine = true)
                }
            }
        }
    }

    /**
     * Suspends until all three fetch-and-poll rounds finish, because each poll runs inline.
     */
    private suspend fun loadInitialSnapshots(selectedVehicleId: Int) {
        val cameraApiSdf = SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
        cameraApiSdf.timeZone = TimeZone.getTimeZone("UTC")
        val datesList = VodUtils.buildTimelineMinuteList(
            _state.value.selectedPlot!!,
            TimeZone.getTimeZone("UTC"),
            snapshotsLastIndex
        )
        val snapshots = datesList.map { Snapshot(timestamp = it) }.toMutableStateList()
        _state.update {
            it.copy(
                snapshots = snapshots,
                privatePositions = snapshots.map { snapshot -> PrivacyUtil.isPrivate(snapshot.timestamp) }
            )
        }
        // The three windows run one after another, each polling to completion (up to about a
        // minute) before the next request is sent. Any exception, such as a short slot list or an
        // unparseable server time, stops the rest and is only printed.
        try {
            getSnapshotForPosition(_state.value.snapshots[7], 50, selectedVehicleId)
            getSnapshotForPosition(_state.value.snapshots[0], 60, selectedVehicleId)
            getSnapshotForPosition(_state.value.snapshots[13], 60, selectedVehicleId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns the slot's timestamp into a start and a start plus secondsForEnd, both formatted as
     * UTC, and posts the snapshot request. A null response or a null timestamp sets the network
     * error state instead of polling.
     */
    private suspend fun getSnapshotForPosition(
        firstSnapshotInFocus: Snapshot,
        secondsForEnd: Int,
        selectedVehicleId: Int
    ) = withContext(dispatcherProvider.io) {
        // Adding zero seconds gives the start instant in the same type that format and
        // pollForSnapshots take.
        val currentDate = firstSnapshotInFocus.timestamp?.let {
            DateTimeStringUtils.copyAndAdd(it, Calendar.SECOND, 0)
        }
        val endDate =
            firstSnapshotInFocus.timestamp?.let { DateTimeStringUtils.copyAndAdd(it, Calendar.SECOND, secondsForEnd) }
        val cameraApiSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        cameraApiSdf.timeZone = TimeZone.getTimeZone("UTC")
        if (currentDate != null && endDate != null) {
            val startingDate = cameraApiSdf.format(currentDate)
            val finalDate = cameraApiSdf.format(endDate)

            val requestVodSnapshots = vodSnapshotDataSource.postRequestVodSnapshots(
                selectedVehicleId,
                startingDate,
                finalDate
            )

            if (requestVodSnapshots != null) {
                _state.update {
                    // This resets uiState to WaitingState even if an earlier window had set an
                    // error.
                    it.copy(uiState = UIStateForGenericScreen.WaitingState)
                }
                pollForSnapshots(selectedVehicleId, cameraApiSdf, currentDate, endDate)
            } else {
                _state.update {
                    it.copy(uiState = UIStateForGenericScreen.OnNetworkErrorState)
                }
            }
        } else {
            _state.update {
                it.copy(uiState = UIStateForGenericScreen.OnNetworkErrorState)
            }
        }
    }

    /**
     * Polls at most 20 times, 3 seconds apart, always for the whole window. It stops once the
     * returned list reaches the expected count; if that never happens, timeOutHappen is raised.
     */
    private suspend fun pollForSnapshots(
        selectedVehicleId: Int,
        cameraApiSdf: SimpleDateFormat,
        currentDate: Date,
        endDate: Date
    ) {
        val expectedNumberOfSnapshots = DateTimeStringUtils
            .getExpectedNumberOfSnapshotsForStartAndEndDate(currentDate, endDate)

        var hasSnapshotsBuffered = true
        var counter = 0
        val maxCounter = 20
        val delay = 3000L

        while (counter < maxCounter && hasSnapshotsBuffered) {
            //Log for debugging
            Log.d(
                "VODSnapshotViewModel",
                "Poll counter is %s and isSnapshot Loading %b, $counter, $hasSnapshotsBuffered"
            )
            val startDateForApiCall = cameraApiSdf.format(currentDate)
            val endDateForApiCall = cameraApiSdf.format(endDate)
            val snapshotsForSpecifiedDate = vodSnapshotDataSource.getSnapshots(
                selectedVehicleId,
                startDateForApiCall,
                endDateForApiCall
            )
            // URLs are applied even from partial lists, so cells fill in progressively between
            // polls.
            snapshotsForSpecifiedDate?.forEach { snapshot ->
                updateSnapshotWithValidUrl(cameraApiSdf, snapshot)
            }
            if (snapshotsForSpecifiedDate != null &&
                snapshotsForSpecifiedDate.size >= expectedNumberOfSnapshots
            ) {
                hasSnapshotsBuffered = false
            }
            counter++
            delay(delay)
        }

        if (hasSnapshotsBuffered) {
            _state.update {
                it.copy(timeOutHappen = true)
            }
        }
    }

    /**
     * The server time is parsed with the same UTC formatter used for the request; a string it
     * cannot parse throws out of the poll.
     */
    private fun updateSnapshotWithValidUrl(cameraApiSdf: SimpleDateFormat, snapshot: Snapshot) {
        val currentServerDate = cameraApiSdf.parse(snapshot.timeUTCString)
        if (currentServerDate != null) {
            _state.update { state ->
                val updatedSnapshots = state.snapshots.map {
                    // A slot is filled only when its timestamp matches the server time to the
                    // second and it has no URL yet. Repeated polls returning the same entries
                    // therefore never overwrite an existing URL.
                    if (it.timestamp != null &&
                        DateTimeStringUtils.isSameDate(it.timestamp!!, currentServerDate, Calendar.SECOND) &&
                        it.url.isEmpty()
                    ) {
                        it.copy(url = snapshot.url)
                    } else {
                        it
                    }
                }
                state.copy(snapshots = updatedSnapshots)
            }
        }
    }


    /**
     * Accepts a page only if four cells fit after it. With 20 slots, that means pages 0 to 16.
     */
    private fun pageChanged(currentPage: Int) {
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                if (currentPage >= 0 && currentPage <= _state.value.snapshots.lastIndex - 3) {
                    // Clears the privacy flag before rechecking, so moving off a private section
                    // hides the flag again.
                    _state.update { it.copy(privateSection = false, currentOnFocusPosition = currentPage) }
                    // Guards the loop below against a privacy list shorter than the section.
                    if (_state.value.privatePositions.size > currentPage + 3) {
                        val start = currentPage
                        val end = currentPage + 3

                        var i = start
                        while (i <= end) {
                            if (_state.value.privatePositions[i]) {
                                _state.update {
                                    it.copy(privateSection = true)
                                }
                            }
                            i++
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Requests a 40-second clip starting at the chosen slot's timestamp. A null timestamp sends
     * empty time strings.
     */
    private fun requestVodVideo(
        snapshotsPosition: Int,
        selectedVehicleId: Int,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch(dispatcherProvider.io) {
            _state.update {
                it.copy(uiState = UIStateForGenericScreen.OnLoadingState)
            }
            val dateFormatUTC = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            dateFormatUTC.timeZone = TimeZone.getTimeZone("UTC")
            val calendar = _state.value.snapshots[snapshotsPosition].timestamp

            val endTime = calendar?.let { DateTimeStringUtils.copyAndAdd(it, Calendar.SECOND, 40) }
            val formattedStartTime = calendar?.let { dateFormatUTC.format(it) }
            val formattedEndTime = endTime?.let { it -> dateFormatUTC.format(it) }

            val vodVideoRequest = VodVideoRequest(
                vehicleId = selectedVehicleId,
                startTimeUtc = formattedStartTime.orEmpty(),
                endTimeUtc = formattedEndTime.orEmpty(),
                true
            )
            if (vodSnapshotDataSource.postVodVideoRequest(vodVideoRequest) != null) {
                // onSuccess runs on the io coroutine and leaves uiState at OnLoadingState.
                onSuccess()
            } else {
                _state.update {
                    it.copy(uiState = UIStateForGenericScreen.OnNetworkErrorState)
                }
            }
        }
    }

    /**
     * Starts playback at the focused cell and advances the played position once per second, four
     * times. For focus 5 the position goes 5, 6, 7, 8, 9 and is then cleared. The last step points
     * past the four-cell section, where the preview URL may resolve to null.
     */
    private fun onCLickPlay() {
        viewModelScope.launch(dispatcherProvider.io) {
            _state.update { it.copy(currentPositionPlayed = it.currentOnFocusPosition) }
            val start = _state.value.currentOnFocusPosition
            val end = _state.value.currentOnFocusPosition + 3

            var i = start
            while (i <= end) {
                delay(1000L)
                // The position only advances while one is set.
                _state.value.currentPositionPlayed?.let {
                    _state.update { it.copy(currentPositionPlayed = it.currentPositionPlayed!! + 1) }
                }
                i++
            }
            _state.update { it.copy(currentPositionPlayed = null) }
        }
    }
}
