/*
 * Drives a strip of 19 timestamped snapshot slots around a journey plot time: it checks that the
 * vehicle's device is online, builds the empty slots, asks the snapshot data source for images in
 * a time window, polls for them, and patches each returned image into the slot whose timestamp
 * matches. setVehicle and setPlot must run before setupViewModel, because the device check reads
 * selectedVehicle and the initial load reads plot. After the initial load, the snapshots field and
 * the adapter's list hold the same Snapshot objects, so flags set through either show in the
 * adapter. The screen reacts through LiveData fields, and all coroutines run in MainScope until
 * onCleared cancels it.
 */
package com.telmera.ve.ui.vod.snapshots

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmera.ve.customExceptions.SnapshotTimeOutException
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.model.vod.PrivacyUtil
import com.telmera.ve.model.vod.Snapshot
import com.telmera.ve.network.vod.IDeviceInfoDataSource
import com.telmera.ve.network.vod.snapshots.IVodSnapshotDataSource
import com.telmera.ve.network.vod.snapshots.VodVideoRequest
import com.telmera.ve.ui.lifecycle.SingleLiveEvent
import com.telmera.ve.ui.utils.isSameTruncatedDate
import com.telmera.ve.ui.utils.truncateDateToNearest10Seconds
import com.telmera.ve.ui.vod.buildTimelineMinuteList
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.apache.commons.lang3.time.DateUtils
import org.koin.core.KoinComponent
import timber.log.Timber

/**
 * Length of the window that reloadSnapshotSelection requests: from the chosen slot's time to 30
 * seconds later.
 */
const val SNAPSHOT_APPROXIMATE_SECS_TO_DELIVER = 30

class VodSnapshotViewModel(application: Application) : AndroidViewModel(application), KoinComponent,
    IOnSnapshotLoadCallback, IOnSnapshotClickListener, CoroutineScope by MainScope() {
    private lateinit var plot: JourneyPlotTp
    var canScrollHorizontally = false
    lateinit var selectedVehicle: CategoryVehicle
    /**
     * Number of slots the timeline is built with; the index fields below assume this size.
     */
    private val listSize = 19

    private val startPosition = 7
    /**
     * Index of the first of the frameSize visible slots; it starts one past the initial scroll
     * position, at 8.
     */
    private var firstPositionInFrame = startPosition + 1
    private val frameSize = 4
    /**
     * 19 - 4 = 15, the first-in-frame index at which isNextAvailable returns false.
     */
    private val lastPosition = listSize - frameSize
    private var snapshots = mutableListOf<Snapshot>()
    private var timelineMinutePlots = listOf<Date>()

    /**
     * The view model is passed as both arguments, since it implements both the load callback and
     * the click listener interfaces.
     */
    val snapshotAdapter = SnapshotAdapter(this, this)

    /**
     * Resolved from the Koin root scope on first use, so the binding must be registered before the
     * first request or poll.
     */
    internal val vodSnapshotDataSource: IVodSnapshotDataSource by lazy {
        getKoin().rootScope.get(IVodSnapshotDataSource::class, null, null)
    }

    internal val deviceInfoDataSource: IDeviceInfoDataSource by lazy {
        getKoin().rootScope.get(IDeviceInfoDataSource::class, null, null)
    }

    val smoothScrollToPosition = MutableLiveData<Int>()
    val firstVisibleItemPositionLiveData = MutableLiveData<Int>()
    val snapshotReloadVisibilityLiveData = MutableLiveData<Int>()
    /**
     * Kept private so that only this class can post errors; observers see it through the read-only
     * LiveData below.
     */
    private val showErrorDialogEvent = SingleLiveEvent<String>()
    val showErrorDialogLiveData: LiveData<String> get() = showErrorDialogEvent
    val onInitialLoadScrollPosition = MutableLiveData<Int>()
    private val mainPreviewPositionInSnapshots = MutableLiveData<Int>()
    val mainPreviewPositionInSnapshotsLiveDate: LiveData<Int> = mainPreviewPositionInSnapshots
    private val snapshotPlaybackButtonVisibility = MutableLiveData<Int>()
    val snapshotPlaybackButtonVisibilityLiveData: LiveData<Int> = snapshotPlaybackButtonVisibility
    val isSnapshotPlayback = MutableLiveData<Boolean>()
    val onVodVideoRequested = MutableLiveData<Boolean>()
    val onDeviceOffline = MutableLiveData<Boolean>()

    val prefetchMainImageLiveData = MutableLiveData<String>()

    private val onSnapClicked = MutableLiveData<Snapshot>()

    init {
        isSnapshotPlayback.postValue(false)
    }

    private val cameraApiSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    /**
     * Camera API timestamps are formatted and parsed in UTC whatever the device zone, so a Date at
     * 12:00:05 UTC always becomes "…T12:00:05.000Z".
     */
    init {
        cameraApiSdf.timeZone = TimeZone.getTimeZone("UTC")
    }

    fun setVehicle(vehicle: CategoryVehicle) {
        selectedVehicle = vehicle
    }

    fun setPlot(_plot: JourneyPlotTp) {
        this.plot = _plot
    }

    /**
     * Entry point for the screen; snapshots are loaded only after the device answers as online.
     */
    fun setupViewModel() {
        getDeviceStatus()
    }

    /**
     * Cancelling the scope stops pending polls and any running playback before the view model is
     * released.
     */
    override fun onCleared() {
        cancel()
        super.onCleared()
    }

    /**
     * Builds the slot times from the plot, wraps each in a Snapshot with no url, and scrolls to
     * startPosition. It then finds the slot equal to the plot time after both are rounded to 10
     * seconds, and requests 10 seconds before to 40 seconds after it; a match at 12:00:20 asks for
     * 12:00:10 to 12:01:00.
     */
    private suspend fun loadInitialSnapshots() {
        val inputFormat = SimpleDateFormat("yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
        val utcTimeZone = TimeZone.getTimeZone("UTC")
        inputFormat.timeZone = utcTimeZone

        timelineMinutePlots = buildTimelineMinuteList(plot, utcTimeZone, listSize)
        snapshots = timelineMinutePlots.map { snapshots ->
            Snapshot(timestamp = snapshots)
        }.toMutableList()
        // With no slots there is nothing to scroll to or request, so the adapter is left
        // untouched.
        if (snapshots.isEmpty()) return
        onInitialLoadScrollPosition.postValue(startPosition)
        snapshotAdapter.getSnapshots().addAll(snapshots)
        snapshotAdapter.notifyDataSetChanged()

        // The plot time is parsed again for every slot; if no slot matches after rounding, no
        // request is made.
        val sampleSnapshot = snapshots.find {
            DateUtils.truncatedEquals(
                truncateDateToNearest10Seconds(
                    inputFormat.parse(plot.timeUtc), utcTimeZone
                ), truncateDateToNearest10Seconds(it.timestamp!!, utcTimeZone), Calendar.SECOND
            )
        }

        if (sampleSnapshot != null) {
            val fromSnapshotDate = DateUtils.addSeconds(sampleSnapshot.timestamp, -10)
            val toSnapshotDate = DateUtils.addSeconds(sampleSnapshot.timestamp, 40)
            launchFetchAndPollSnapshots(fromSnapshotDate, toSnapshotDate)
        }
    }

    /**
     * True when no slot from three past the frame start to the end of the list is public, and also
     * when that range is empty; with the frame at 8 it checks indexes 11 to 18.
     */
    private fun isAllNextSnapshotsPrivate(): Boolean = (firstPositionInFrame + 3).until(snapshotAdapter.getSnapshots().size).none {
        !PrivacyUtil.isPrivate(snapshotAdapter.getSnapshots()[it].timestamp)
    }

    /**
     * Moving forward needs at least one public slot ahead and a frame start below lastPosition.
     */
    fun isNextAvailable(): Boolean {
        return !isAllNextSnapshotsPrivate() && firstPositionInFrame != lastPosition
    }

    fun isPreviousAvailable(): Boolean {
        return !isAllPreviousSnapshotsPrivate() && firstPositionInFrame != 1
    }

    /**
     * Checks indexes 1 up to and including the frame start; index 0 is never checked, and
     * isPreviousAvailable also stops the frame at 1.
     */
    private fun isAllPreviousSnapshotsPrivate(): Boolean {
        (1..firstPositionInFrame).forEach {
            if (!PrivacyUtil.isPrivate(snapshotAdapter.getSnapshots()[it].timestamp)) return false
        }
        return true
    }

    /**
     * Scrolls one slot back and requests the 20 seconds before the first visible slot. An item at
     * 12:01:00 asks for 12:00:40 to 12:01:00. Index 0 returns before any state changes.
     */
    suspend fun loadNMoreSnapshotsBeforePlotToTimeline(firstVisibleItem: Int) {
        if (firstVisibleItem == 0) return
        canScrollHorizontally = true
        val fromDate = snapshotAdapter.getSnapshots()[firstVisibleItem].timestamp
        val fromSnapshotDate = DateUtils.addSeconds(fromDate, -20)
        smoothScrollToPosition.postValue(firstVisibleItem - 1)
        firstPositionInFrame = firstVisibleItem

        // The snapshot already exists then we only update it
        if (!snapshotAdapter.getSnapshots()[firstVisibleItem].isTimedOut && snapshotAdapter.getSnapshots()[firstVisibleItem].url!!.isNotEmpty()) {
            // The slot already has an image and has not timed out, so it is only redrawn instead
            // of being requested again.
            snapshotAdapter.notifyItemChanged(firstVisibleItem)
        } else {
            val toSnapshotDate = fromDate
            if (toSnapshotDate != null) {
                launchFetchAndPollSnapshots(fromSnapshotDate, toSnapshotDate)
            }
        }
    }

    /**
     * Hides the reload button, marks the slots without an image inside the 30-second window as
     * loading, then requests that window. A slot at 12:00:10 covers 12:00:10 to 12:00:40
     * inclusive.
     */
    suspend fun reloadSnapshotSelection(firstVisibleItem: Int) {
        snapshotReloadVisibilityLiveData.postValue(View.INVISIBLE)
        val fromSnapshotDate = snapshotAdapter.getSnapshots()[firstVisibleItem].timestamp
        val toSnapshotDate = DateUtils.addSeconds(fromSnapshotDate, SNAPSHOT_APPROXIMATE_SECS_TO_DELIVER)

        if (fromSnapshotDate != null) {
            updateSnapshotsInFocusAsLoading(
                firstVisibleItem,
                fromSnapshotDate,
                toSnapshotDate
            )
            launchFetchAndPollSnapshots(fromSnapshotDate, toSnapshotDate)
        }
    }

    /**
     * Once the data source reports the request accepted, a coroutine in this scope polls the same
     * window. If the request fails with a timeout, the snapshots the exception carries are applied
     * and the rest of the window is marked timed out. Any other failure marks the window timed out
     * and shows the error dialog, and both kinds of failure are logged.
     */
    private suspend fun launchFetchAndPollSnapshots(fromSnapshotDate: Date, toSnapshotDate: Date) {
        vodSnapshotDataSource.postRequestVodSnapshots(selectedVehicle.id,
            cameraApiSdf.format(fromSnapshotDate),
            cameraApiSdf.format(toSnapshotDate),
            onSnapshotsRequested = {
                launch {
                    pollForSnapshots(
                        cameraApiSdf,
                        fromSnapshotDate,
                        toSnapshotDate
                    )
                }
            },
            onFetchSnapshotsFailed = {
                if (it is SnapshotTimeOutException) {
                    handleSnapshotTimeoutException(it, cameraApiSdf, fromSnapshotDate, toSnapshotDate)
                } else {
                    updateSnapshotsInFocusAsTimedOut(fromSnapshotDate, toSnapshotDate)
                    showErrorDialogEvent.postValue("An unexpected error has occurred")
                }
                Timber.e(it)
            })
    }

    /**
     * Requests from the last visible slot's time to 20 seconds later, returning early if that
     * index is outside the list. With firstVisibleItem 8, position 9 is posted as the scroll
     * target and the field ends at 10, because the post uses a postfix increment.
     */
    suspend fun loadNMoreSnapshotsAfterPlotToTimeline(lastVisibleItem: Int, firstVisibleItem: Int) {
        canScrollHorizontally = true
        val item = snapshotAdapter.getSnapshots().getOrNull(lastVisibleItem) ?: return
        val lastSnapshotDate = item.timestamp
        val toSnapshotDate = DateUtils.addSeconds(lastSnapshotDate, 20)
        firstPositionInFrame = firstVisibleItem
        firstPositionInFrame++
        smoothScrollToPosition.postValue(firstPositionInFrame++)
        if (lastSnapshotDate != null) {
            launchFetchAndPollSnapshots(lastSnapshotDate, toSnapshotDate)
        }
    }

    /**
     * True when at least one of the four slots starting at the frame start is private.
     */
    fun isThereAnyPrivacyInFrame(): Boolean {
        return firstPositionInFrame.until(firstPositionInFrame + frameSize)
            .any { PrivacyUtil.isPrivate(snapshotAdapter.getSnapshots()[it].timestamp) }
    }

    /**
     * A device that answers as online starts the initial load in this scope. Both an offline
     * answer and a failed lookup post false to onDeviceOffline.
     */
    private fun getDeviceStatus() {
        deviceInfoDataSource.getDeviceInfoForVehicle(
            vehicleId = selectedVehicle.id,
            onSuccess = {
                if (it?.online!!) {
                    launch {
                        loadInitialSnapshots()
                    }
                } else {
                    onDeviceOffline.postValue(false)
                }
            },
            onFail = {
                onDeviceOffline.postValue(false)
            }
        )
    }

    /**
     * Each polled snapshot is written into its matching slot, and its url is posted so the screen
     * can prefetch the main image. Poll failures go to the timeout handler, which acts only on
     * SnapshotTimeOutException.
     */
    private suspend fun pollForSnapshots(cameraApiSdf: SimpleDateFormat, startDate: Date, endDate: Date) =
        vodSnapshotDataSource.pollForSnapshots(selectedVehicle.id,
            cameraApiSdf.format(startDate),
            cameraApiSdf.format(endDate),
            onPollSnapshotsResponse = {
                it?.forEach { snapshot ->
                    // The returned item updates its matching snapshot in the list
                    updateSnapshotWithValidUrl(
                        cameraApiSdf,
                        snapshot
                    )

                    //call the binding to prefetch the main image
                    prefetchMainImageLiveData.postValue(snapshot.url)
                }
            },
            onPollSnapshotsFailed = {
                handleSnapshotTimeoutException(it, cameraApiSdf, startDate, endDate)
                Timber.e(it)
            })

    /**
     * Other throwables are ignored here. A timeout applies any partial results first, so slots
     * that did receive an image keep it and are not marked timed out.
     */
    private fun handleSnapshotTimeoutException(it: Throwable, cameraApiSdf: SimpleDateFormat, startDate: Date, endDate: Date) {
        if (it is SnapshotTimeOutException) {
            val snapshots = it.snapshots
            snapshots?.forEach { snapshot ->
                updateSnapshotWithValidUrl(
                    cameraApiSdf,
                    snapshot
                )
            }
            updateSnapshotsInFocusAsTimedOut(startDate, endDate)
        }
    }

    /**
     * Marks the slots that still have no url and whose time lies within from to last, both ends
     * inclusive. The reload button is posted once for each such slot, so it shows whenever at
     * least one matches. map is used only for its side effects.
     */
    private fun updateSnapshotsInFocusAsTimedOut(fromSnapshotDate: Date, lastSnapshotDate: Date) {
        snapshots
            .filter { it.url.isNullOrEmpty() }
            .filter { it.timestamp!! == fromSnapshotDate || it.timestamp!!.after(fromSnapshotDate) }
            .filter { it.timestamp!! == lastSnapshotDate || it.timestamp!!.before(lastSnapshotDate) }
            .map {
                snapshotReloadVisibilityLiveData.postValue(View.VISIBLE)
                it.isTimedOut = true
                it.isLoading = false
            }
        snapshotAdapter.notifyDataSetChanged()
    }

    /**
     * Applies the same inclusive window and no-url filter as the timed-out update, but sets the
     * loading state. The second argument to notifyItemRangeChanged is an item count, so index 8
     * refreshes 11 items from position 8.
     */
    private fun updateSnapshotsInFocusAsLoading(
        index: Int,
        fromSnapshotDate: Date,
        lastSnapshotDate: Date
    ) {
        snapshots
            .filter { it.url.isNullOrEmpty() }
            .filter { it.timestamp!! == fromSnapshotDate || it.timestamp!!.after(fromSnapshotDate) }
            .filter { it.timestamp!! == lastSnapshotDate || it.timestamp!!.before(lastSnapshotDate) }
            .map {
                it.isLoading = true
                it.isTimedOut = false
            }
        snapshotAdapter.notifyItemRangeChanged(
            index,
            index + 3
        )
    }

    /**
     * Only the first slot whose time matches the snapshot's parsed UTC string takes the url and
     * has its flags cleared. If no slot matches, nothing changes.
     */
    private fun updateSnapshotWithValidUrl(
        cameraApiSdf: SimpleDateFormat,
        snapshot: Snapshot
    ) {
        val rxSnapshot = snapshotAdapter.getSnapshots().find {
            isSameTruncatedDate(
                it.timestamp,
                cameraApiSdf.parse(snapshot.timeUTCString)
            )
        }
        rxSnapshot?.let { current ->
            current.url = snapshot.url

            current.isTimedOut = false
            current.isLoading = false
            snapshotAdapter.notifyItemChanged(snapshotAdapter.getSnapshots().indexOf(rxSnapshot))
        }
    }

    /**
     * Requests a video from the given slot's time to 40 seconds later. Success posts true, and
     * failure shows the error dialog and posts false.
     */
    fun requestVodVideo(firstItemPosition: Int) {
        if (snapshotAdapter.getSnapshots().isNullOrEmpty()) return
        launch {
            val fromDate = snapshotAdapter.getSnapshots()[firstItemPosition].timestamp
            val toDate = DateUtils.addSeconds(fromDate, 40)

            val vodVideoRequest = VodVideoRequest(selectedVehicle.id, cameraApiSdf.format(fromDate), cameraApiSdf.format(toDate))

            vodSnapshotDataSource.postVodVideoRequest(vodVideoRequest, onSuccess = {
                onVodVideoRequested.postValue(true)
            }, onFail = {
                showErrorDialogEvent.postValue("An unexpected error has occurred")
                onVodVideoRequested.postValue(false)
            })
        }
    }

    /**
     * Shows the reload button if any of the four slots from startIndex has timed out, and hides it
     * otherwise.
     */
    fun checkShouldShowReloadButtonOnSnap(startIndex: Int) {
        if (snapshotAdapter.getSnapshots().isNullOrEmpty()) {
            return
        }
        val visibleSnapshots = snapshotAdapter.getSnapshots().subList(startIndex, startIndex + 4)
        val failedSnapshotInFrame = visibleSnapshots.filter { it.isTimedOut }
        if (failedSnapshotInFrame.isEmpty()) {
            snapshotReloadVisibilityLiveData.postValue(View.INVISIBLE)
        } else {
            snapshotReloadVisibilityLiveData.postValue(View.VISIBLE)
        }
    }

    /**
     * The playback button appears only while isSnapshotPlayback holds false; until the init post
     * is delivered the value is null, so no button is shown.
     */
    override fun onSuccess(snapshot: Snapshot, position: Int) {
        onSnapClicked.postValue(snapshot)
        if (isSnapshotPlayback.value == false) {
            snapshotPlaybackButtonVisibility.postValue(View.VISIBLE)
        }
    }

    override fun onSnapshotClicked(snapshot: Snapshot) {
        onSnapClicked.postValue(snapshot)
    }

    /**
     * A slot whose image fails to load changes no state here.
     */
    override fun onFailed(snapshot: Snapshot, position: Int) {
        // No action on a failed snapshot load
    }

    /**
     * Plays the four slots from startPosition; start 8 steps through 8, 9, 10 and 11. Each step
     * grays every other slot, and a slot with a url becomes the main preview for one second; a
     * slot without one is passed over with no delay. The preview returns to the start and the
     * button reappears only if the fourth slot has a url. Grayscale and the playback flag are
     * cleared at the end.
     */
    fun animateSnapshotPreviewPlayback(startPosition: Int) {
        launch {
            isSnapshotPlayback.postValue(true)
            snapshotPlaybackButtonVisibility.postValue(View.INVISIBLE)
            setAllSnapshotsGrayScale(true)
            for (position in startPosition..startPosition + 3) {
                setAllSnapshotsToGrayScaleExceptInPosition(position)
                if (snapshotAdapter.getSnapshots()[position].url!!.isNotEmpty()) {
                    mainPreviewPositionInSnapshots.postValue(position)
                    delay(1000)
                    if (position == startPosition + 3) {
                        mainPreviewPositionInSnapshots.postValue(startPosition)
                        snapshotPlaybackButtonVisibility.postValue(View.VISIBLE)
                    }
                }
            }
            setAllSnapshotsGrayScale(false)
            isSnapshotPlayback.postValue(false)
        }
    }

    /**
     * Applies one grayscale state to every slot, then redraws the whole list.
     */
    private fun setAllSnapshotsGrayScale(isGrayScale: Boolean) {
        for (snap in snapshotAdapter.getSnapshots()) {
            snap.grayScaleEffect = isGrayScale
        }
        snapshotAdapter.notifyDataSetChanged()
    }

    /**
     * Leaves only the given position in colour, so the slot being played stands out.
     */
    private fun setAllSnapshotsToGrayScaleExceptInPosition(position: Int) {
        for ((index, snapshot) in snapshotAdapter.getSnapshots().withIndex()) {
            snapshot.grayScaleEffect = index != position
        }
        snapshotAdapter.notifyDataSetChanged()
    }
}
