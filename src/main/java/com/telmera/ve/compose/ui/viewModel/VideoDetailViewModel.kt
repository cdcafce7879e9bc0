/*
 * Runs the video detail screen for one event. When onScreenStateChange receives OnStartState, it
 * releases any old players, fetches the event, its tracking and its videos, and works out the
 * tags, the trigger and the speed limit. It then sets uIState to a loading, error, expired or
 * waiting state. When videos exist, it builds one or two ExoPlayers that playWhenReady and seekTo
 * keep in step, and their listeners start playback only once both are ready. It also stars the
 * event, marks it viewed, checks and submits user feedback, polls playback position as a flow,
 * listens for orientation, and downloads separate or combined videos. A broadcast receiver copies
 * each finished download. Compose state holders carry every result to the UI.
 */
package com.telmera.ve.compose.ui.viewModel

import android.app.Application
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.OrientationEventListener
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.telmera.ve.R
import com.telmera.ve.compose.domain.videoDetail.EventUtils
import com.telmera.ve.compose.domain.videoDetail.model.PlayerPositionData
import com.telmera.ve.compose.domain.videoDetail.model.SpeedUnit
import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum
import com.telmera.ve.compose.domain.videoDetail.model.VideoTagWithDetail
import com.telmera.ve.compose.ui.model.UIStateForVideoDetailScreen
import com.telmera.ve.download.IDownloadUtility
import com.telmera.ve.download.IVideoFileHandler
import com.telmera.ve.exoplayer.IExoPlayerHelper
import com.telmera.ve.model.Event
import com.telmera.ve.network.DataPlanExceededException
import com.telmera.ve.network.ForbiddenException
import com.telmera.ve.network.eventDetail.trackingNetwork.ITrackingNetworkDataSource
import com.telmera.ve.network.eventDetail.trackingNetwork.model.TrackingResponse
import com.telmera.ve.network.eventDetail.userFeedback.IUserFeedbackNetworkDataSource
import com.telmera.ve.network.eventDetail.userFeedback.model.UserFeedbackResponse
import com.telmera.ve.network.eventDetail.videoNetwork.IVideoNetworkDataSource
import com.telmera.ve.network.eventDetail.videoNetwork.model.EventResponse
import com.telmera.ve.network.eventDetail.videoNetwork.model.TimeUtcRequest
import com.telmera.ve.network.eventDetail.videoNetwork.model.VideosResponse
import com.telmera.ve.sharedPreferences.TriggerTagTypesPreferencesHelper
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds screen state for one event at a time; each OnStartState passed to onScreenStateChange
 * reloads everything for the given key and overwrites the previous event's values.
 */
class VideoDetailViewModel(
    application: Application,
    userPreferencesHelper: UserPreferencesHelper,
    private val videoNetworkDataSource: IVideoNetworkDataSource,
    private val trackingNetworkDataSource: ITrackingNetworkDataSource,
    private val userFeedbackDataSource: IUserFeedbackNetworkDataSource,
    private val downloadUtility: IDownloadUtility,
    private val triggerTagTypesPreferencesHelper: TriggerTagTypesPreferencesHelper,
    private val videoPlayerProvider: IExoPlayerHelper,
    private val videoFileHandler: IVideoFileHandler
) : ViewModel() {

    /**
     * The application context backs the OrientationEventListener and the
     * registerReceiver/unregisterReceiver calls.
     */
    private val application = application

    /**
     * Compose-observed screen state; only onScreenStateChange assigns it.
     */
    var uIState: UIStateForVideoDetailScreen by mutableStateOf(UIStateForVideoDetailScreen.OnStartState)
        private set

    /**
     * Plain field, not Compose state, so changing it does not trigger recomposition; holds the
     * most recent state other than OnStartState.
     */
    var lastUIState: UIStateForVideoDetailScreen =
        UIStateForVideoDetailScreen.OnStartState

    /**
     * Primary player for currentVideos[0]; its listener alone decides what happens when playback
     * ends.
     */
    var videoPlayer by mutableStateOf<ExoPlayer?>(null)
        private set

    /**
     * Second player for currentVideos[1], created only when doublePlayer is true.
     */
    var videoPlayer2 by mutableStateOf<ExoPlayer?>(null)
        private set

    /**
     * Mirrors the last value passed to playWhenReady, not the player's own reported state.
     */
    var playerIsPlay by mutableStateOf(false)
        private set

    /**
     * Reset to null each time initPlayer runs; otherwise written from outside this class.
     */
    var newTimeLinePosition by mutableStateOf<Long?>(null)

    private var orientationListener: OrientationEventListener? = null
    /**
     * Fixed once in init for the lifetime of the ViewModel, so a preference change takes effect
     * only with a new instance.
     */
    val currentSpeedUnit: SpeedUnit

    /**
     * lateinit and assigned only in initPlayer, so reading it before a player has been built
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var progressFlow: Flow<PlayerPositionData>

    var currentEvent by mutableStateOf<Event?>(null)

    /**
     * Updated optimistically by starredSelected before the request completes and flipped back if
     * the request returns null.
     */
    var eventIsStarred by mutableStateOf(false)
        private set

    /**
     * Set when a star or unstar request returns null; cleared at the start of every
     * starredSelected call.
     */
    var starredApiError by mutableStateOf(false)
        private  set

    /**
     * True for about three seconds after a successful star or unstar, driven by a delayed
     * coroutine.
     */
    var starredApiSuccess by mutableStateOf(false)
        private set

    /**
     * Null until tracking loads; tag, subscription and speed-limit values are derived only when it
     * is non-null.
     */
    var currentTracking by mutableStateOf<TrackingResponse?>(null)

    /**
     * Tags excluding the trigger type; when there is no trigger it is the same list instance as
     * currentTagsWithData.
     */
    var currentTagEventsWithData = mutableStateListOf<VideoTagWithDetail>()

    var currentTriggerWithData by mutableStateOf<TagEventEnum?>(null)

    /**
     * Tags from tracking restricted to the tag types stored in preferences.
     */
    var currentTagsWithData = mutableStateListOf<VideoTagWithDetail>()

    /**
     * Tag types read from TriggerTagTypesPreferencesHelper; they are the filter for
     * currentTagsWithData.
     */
    var currentUsableTagForSubscription = mutableStateListOf<TagEventEnum>()

    /**
     * Posted speed limit from tracking data, expressed in currentSpeedUnit; null when tracking is
     * missing.
     */
    var currentSpeedLimit by mutableStateOf<Int?>(null)

    /**
     * Reassigned as a new state list on every load; index 0 feeds the primary player and index 1
     * the second.
     */
    var currentVideos = mutableStateListOf<VideosResponse>()

    /**
     * Reset to true by clearVariables and then set from the loaded video count, so it is false
     * only when zero or one video came back.
     */
    var doublePlayer by mutableStateOf(true)

    /**
     * Set by checkUserFeedback; it decides whether the end of playback shows feedback or loops.
     */
    var needToShowUserFeedback by mutableStateOf(false)
    /**
     * Becomes true only when the primary player ends while feedback is still needed.
     */
    var feedbackLayoutVisible by mutableStateOf(false)

    /**
     * Applies the same flag to both players so the two camera views start and pause together; the
     * second player is touched only in double mode.
     */
    fun playWhenReady(play: Boolean) {
        playerIsPlay = play
        videoPlayer?.playWhenReady = play
        if (doublePlayer) videoPlayer2?.playWhenReady = play
    }

    /**
     * Seeks both players to the same content position so the views stay aligned.
     */
    fun seekTo(position: Long) {
        videoPlayer?.seekTo(position)
        if (doublePlayer) videoPlayer2?.seekTo(position)
    }

    /**
     * On READY, the primary starts only if the second player is also READY, or unconditionally
     * when there is no second player, so whichever player becomes ready last starts playback.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    // Example: the primary is ready while the second still buffers, so
                    // playWhenReady(false); when the second reaches READY, player2Listener sees
                    // the primary READY and calls playWhenReady(true).
                    videoPlayer2?.let { playWhenReady(it.playbackState == Player.STATE_READY) } ?: playWhenReady(true)
                }
                Player.STATE_BUFFERING -> {}
                Player.STATE_IDLE -> {}
                Player.STATE_ENDED -> {
                    // Playback stays stopped at the end while the feedback layout shows; only
                    // hideFeedBackLoop restarts it.
                    if (needToShowUserFeedback) {
                        feedbackLayoutVisible = true
                    } else {
                        // Loops both players back to the start when no feedback is pending.
                        seekTo(0L)
                        playWhenReady(true)
                    }
                }
            }
        }
    }

    /**
     * Mirrors the primary's readiness check; ENDED does nothing here, so looping depends only on
     * the primary's end event.
     */
    private val player2Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    playWhenReady(videoPlayer!!.playbackState == Player.STATE_READY)
                }
                Player.STATE_BUFFERING -> {}
                Player.STATE_IDLE -> {}
                Player.STATE_ENDED -> {}
            }
        }
    }

    init {
        val speedUnits = userPreferencesHelper.getSpeedUnits(application)
        // The saved string is compared with the lowercased Kph text; any other value, including an
        // unrecognised one, selects Mph.
        currentSpeedUnit = if (speedUnits == SpeedUnit.Kph.text.lowercase()) {
            SpeedUnit.Kph
        } else {
            SpeedUnit.Mph
        }
    }

    /**
     * Full load for one key, launched from onScreenStateChange on IO by default. Player work is
     * switched to Main both here and around initPlayer, while the network calls run on the calling
     * dispatcher one after another.
     */
    private suspend fun performOnScreenStart(eventKey: String) {
        withContext(Dispatchers.Main) {
            releasePlayer()
        }
        onScreenStateChange(eventKey, UIStateForVideoDetailScreen.OnLoadingState)
        // Runs after releasePlayer because releasePlayer reads doublePlayer, which still reflects
        // the previous event at that point.
        clearVariables()

        // A null response is treated as a network failure; a non-null response without an event
        // carries its exception in t, handled in the run branch below.
        val eventResponse: EventResponse? = videoNetworkDataSource.getEventForEventKey(eventKey)
        currentTracking = trackingNetworkDataSource.getEventTracking(eventKey)
        // A null video list becomes an empty list so the size checks below hold.
        currentVideos = videoNetworkDataSource.getVideosForEventKey(eventKey).orEmpty().toMutableStateList()

        eventResponse?.event?.let {
            currentEvent = it
            // Needs currentEvent set first, since the launched coroutine reads currentEvent.key.
            markVideoAsWatched()

            // Example: two videos give two synced players; one video gives only the primary.
            doublePlayer = currentVideos.size > 1
            eventIsStarred = it.starred
            currentTriggerWithData = TagEventEnum.getTriggerType(it.trigger, it.triggerTypeId)
            currentTracking?.let {
                currentUsableTagForSubscription =
                    triggerTagTypesPreferencesHelper.getTriggerTagTypes().map { it.tagEventEnum }.toMutableStateList()
                currentTagsWithData = TagEventEnum.getDetailsForValidTags(
                    currentUsableTagForSubscription,
                    it.tags
                )
                    .toMutableStateList()
                // Drops the tag whose enum equals the trigger; for example, with trigger A and
                // tags A and B, only B remains.
                currentTagEventsWithData = currentTriggerWithData?.let { triggered ->
                    currentTagsWithData.filter { it.tagEventEnum != triggered }.toMutableStateList()
                } ?: currentTagsWithData
                currentSpeedLimit =
                    EventUtils.getBasicPostedSpeedLimit(it.eventTrackings, currentSpeedUnit)
            }

            // Expired events get no players and no feedback check.
            if (it.expired) {
                onScreenStateChange(eventKey, UIStateForVideoDetailScreen.OnExpiredErrorState)
            } else {
                // initPlayer indexes currentVideos[0], so it runs only when at least one video
                // exists.
                if (currentVideos.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        initPlayer()
                    }
                }

                // Launches its own coroutine, so needToShowUserFeedback may turn true after
                // WaitingState is already set.
                checkUserFeedback()

                // Prepare to PLAY
                onScreenStateChange(eventKey, UIStateForVideoDetailScreen.WaitingState)
            }
        } ?: run {
            // Order of checks: a null response gives a network error, then
            // DataPlanExceededException, then ForbiddenException, and any other exception also
            // gives a network error.
            if (eventResponse == null) { // Network error
                onScreenStateChange(
                    eventKey,
                    UIStateForVideoDetailScreen.OnNetworkErrorState,
                )
            } else {
                if (eventResponse.t is DataPlanExceededException) {
                    onScreenStateChange(
                        eventKey,
                        UIStateForVideoDetailScreen.OnDataPlanErrorState,
                    )
                } else if (eventResponse.t is ForbiddenException) {
                    onScreenStateChange(
                        eventKey,
                        UIStateForVideoDetailScreen.OnForbiddenErrorState,
                    )
                } else {
                    onScreenStateChange(
                        eventKey,
                        UIStateForVideoDetailScreen.OnNetworkErrorState,
                    )
                }
            }
        }
    }

    /**
     * Resets per-event state before a reload; doublePlayer goes back to true until the new video
     * count is known.
     */
    private fun clearVariables() {
        currentEvent = null
        doublePlayer = true
        currentTriggerWithData = null
        currentTracking = null
        currentUsableTagForSubscription.clear()
        currentUsableTagForSubscription.clear()
        currentTagEventsWithData.clear()
        currentSpeedLimit = null
        currentVideos.clear()
        needToShowUserFeedback = false
        feedbackLayoutVisible = false
    }

    /**
     * Entry point and state setter; only OnStartState does more than assign, by launching
     * performOnScreenStart in the given coroutineContext.
     */
    fun onScreenStateChange(
        eventKey: String,
        newState: UIStateForVideoDetailScreen,
        coroutineContext: CoroutineContext = Dispatchers.IO,
    ) {
        when (newState) {
            UIStateForVideoDetailScreen.WaitingState -> {
                uIState = UIStateForVideoDetailScreen.WaitingState
            }
            UIStateForVideoDetailScreen.WaitingStateLandscape -> {
                uIState = UIStateForVideoDetailScreen.WaitingStateLandscape
            }
            UIStateForVideoDetailScreen.OnStartState -> {
                uIState = UIStateForVideoDetailScreen.OnStartState
                // OnStartState lasts only briefly, since performOnScreenStart sets OnLoadingState
                // right after releasing players.
                viewModelScope.launch(coroutineContext) {
                    performOnScreenStart(eventKey)
                }
            }
            UIStateForVideoDetailScreen.OnLoadingState -> {
                uIState = UIStateForVideoDetailScreen.OnLoadingState
            }
            UIStateForVideoDetailScreen.OnNetworkErrorState -> {
                uIState = UIStateForVideoDetailScreen.OnNetworkErrorState
            }
            UIStateForVideoDetailScreen.OnDataPlanErrorState -> {
                uIState =
                    UIStateForVideoDetailScreen.OnDataPlanErrorState
            }
            UIStateForVideoDetailScreen.OnForbiddenErrorState -> {
                uIState =
                    UIStateForVideoDetailScreen.OnForbiddenErrorState
            }
            UIStateForVideoDetailScreen.OnExpiredErrorState -> {
                uIState =
                    UIStateForVideoDetailScreen.OnExpiredErrorState
            }
        }

        // Save old state only for valid states
        when (newState) {
            // OnStartState is never recorded, so lastUIState always holds the latest loading,
            // waiting or error state.
            UIStateForVideoDetailScreen.OnStartState -> {}
            else -> lastUIState = newState
        }
    }

    /**
     * Marks feedback as needed only when the server answers with HTTP 404 for this event and
     * EventUtils reports it as not requested; a null response leaves the flag unchanged.
     */
    private fun checkUserFeedback() {
        viewModelScope.launch(Dispatchers.IO) {
            currentEvent?.let { event ->
                val response = userFeedbackDataSource.getUserFeedback(event.key)

                if (
                    response != null &&
                    response.httpRequestStatus == HttpURLConnection.HTTP_NOT_FOUND &&
                    !EventUtils.isRequested(event)
                ) {
                    needToShowUserFeedback = true
                }
            }
        }
    }

    /**
     * Closes the feedback layout and restarts from zero on viewModelScope, whose default
     * dispatcher is the main thread where the players live; submitting is separate and optional.
     */
    fun hideFeedBackLoop(submit: Boolean, feedBack: UserFeedbackResponse) {
        needToShowUserFeedback = false
        feedbackLayoutVisible = false
        viewModelScope.launch {
            seekTo(0L)
            playWhenReady(true)
        }

        if (submit) {
            submitFeedback(feedBack)
        }
    }

    /**
     * Posts the feedback on IO; a non-null result is only logged, and a null result produces no
     * log and no state change.
     */
    private fun submitFeedback(feedBack: UserFeedbackResponse) {
        viewModelScope.launch(Dispatchers.IO) {
            currentEvent?.let { event ->
                event.key?.let { eventKey ->
                    userFeedbackDataSource.postUserFeedback(eventKey, feedBack)?.let {
                        Timber.d("User video classification submitted successfully.")
                    }
                }
            }
        }
    }

    /**
     * Called on Main from performOnScreenStart; it requires a non-empty currentVideos, and at
     * least two entries when doublePlayer is true.
     */
    private fun initPlayer() {
        newTimeLinePosition = null
        videoPlayer = null
        videoPlayer2 = null

        progressFlow = currentProgressFlow(videoPlayer)

        videoPlayer = videoPlayerProvider.getExoPlayer(Uri.parse(currentVideos[0].url))

        if (doublePlayer) {
            videoPlayer2 = videoPlayerProvider.getExoPlayer(Uri.parse(currentVideos[1].url))
        }

        videoPlayer?.addListener(playerListener)
        videoPlayer2?.addListener(player2Listener)
    }

    /**
     * Stops, detaches and releases the players but leaves the fields pointing at released
     * instances until initPlayer replaces them.
     */
    private fun releasePlayer() {
        videoPlayer?.stop()
        videoPlayer?.removeListener(playerListener)
        videoPlayer?.release()
        if (doublePlayer) {
            videoPlayer2?.stop()
            videoPlayer2?.removeListener(player2Listener)
            videoPlayer2?.release()
        }
    }

    /**
     * Releases both players when the ViewModel is destroyed, whatever doublePlayer is.
     */
    override fun onCleared() {
        super.onCleared()
        videoPlayer?.release()
        videoPlayer2?.release()
    }

    /**
     * Returns a flow that polls the given player every 500 ms and maps content position onto each
     * camera's timeline by adding that video's startTime offset.
     */
    fun currentProgressFlow(
        exoPlayer: ExoPlayer?,
    ): Flow<PlayerPositionData> {
        // Example: a contentProgress of 2000, a startTime of 1500.0 for video 0 and 1800 for video
        // 1 give camera1 3500 and camera2 3800. cameraPositionMax is the larger endTime of the
        // first two videos, or the content duration when there is one video.
        suspend fun FlowCollector<PlayerPositionData>.onNewContent(contentProgress: Long, contentDuration: Long) {
            val newCamera1Position =
                if (currentVideos[0].startTime != null) {
                    (contentProgress.toDouble() +
                        currentVideos[0].startTime!!).toLong()
                } else {
                    contentProgress
                }
            val newCamera2Position =
                if (currentVideos.size > 1 && currentVideos[1].startTime != null) {
                    contentProgress.plus(currentVideos[1].startTime!!.toLong())
                } else {
                    contentProgress
                }
            emit(
                PlayerPositionData(
                    currentDuration = contentProgress,
                    maxDuration = contentDuration,
                    camera1Position = newCamera1Position,
                    doublePlayer = currentVideos.size > 1,
                    camera2Position = newCamera2Position,
                    cameraPositionMax =
                        if (currentVideos.size > 1) {
                            max(
                                currentVideos[0].endTime!!.toDouble(),
                                currentVideos[1].endTime!!.toDouble(),
                            ).toLong()
                        } else {
                            contentDuration
                        },
                ),
            )
        }

        // Declared outside the flow builder, so every collector of the returned flow shares and
        // updates this value; a first poll at position 0 takes the unchanged branch.
        var oldContentProgress = 0L

        val updateFlowPeriod = 500L

        // cancellable makes each emit check for cancellation, so the polling loop stops once the
        // collector is cancelled.
        return flow {
            var isActive = true
            while (isActive) {
                exoPlayer?.let {
                    val contentProgress = it.contentPosition
                    val contentDuration = it.contentDuration

                    // An unchanged position, such as while paused, emits without the
                    // camera1Position and camera2Position arguments; only a moved position
                    // recomputes them.
                    if (oldContentProgress == contentProgress) {
                        emit(
                            PlayerPositionData(
                                currentDuration = contentProgress,
                                maxDuration = contentDuration,
                                doublePlayer = currentVideos.size > 1,
                                cameraPositionMax =
                                    if (currentVideos.size > 1) {
                                        max(
                                            currentVideos[0].endTime!!.toDouble(),
                                            currentVideos[1].endTime!!.toDouble(),
                                        ).toLong()
                                    } else {
                                        contentDuration
                                    },
                            ),
                        )
                    } else {
                        onNewContent(contentProgress, contentDuration)
                        oldContentProgress = contentProgress
                    }
                    delay(updateFlowPeriod)
                } ?: with(this) {
                    isActive = false
                }
            }
        }.cancellable()
    }

    /**
     * Disables the listener stored by the latest enableOrientationListener call; does nothing if
     * none was created.
     */
    fun disableOrientationListener() {
        orientationListener?.disable()
    }

    /**
     * Each call builds a new OrientationEventListener, stores it in orientationListener in place
     * of any earlier one, and forwards the raw orientation angle to changeOrientation.
     */
    fun enableOrientationListener(
        requestedOrientation: Int,
        changeOrientation: (screenOrientation: Int) -> Unit = {},
    ) {
        val myOrientationListener = object : OrientationEventListener(application) {
            override fun onOrientationChanged(orientation: Int) {
                changeOrientation(orientation)
            }
        }
        with(myOrientationListener) {
            orientationListener = this
            // Enabled only when the device can detect orientation; otherwise the listener is
            // stored but never fires.
            if (canDetectOrientation()) enable()
        }
    }

    /**
     * Toggles the star with an optimistic update: the flag flips first, the request runs, and a
     * null result flips it back and sets starredApiError.
     */
    fun starredSelected(coroutineContext: CoroutineContext = Dispatchers.IO) {
        viewModelScope.launch(coroutineContext) {
            // Leaves the coroutine early when there is no event or the event has no key, so no
            // flag changes.
            val currentEvent = currentEvent.run {
                if (this == null) return@launch
                this
            }

            val eventKey = currentEvent.run {
                if (key == null) return@launch
                key
            }

            starredApiError = false

            if (eventIsStarred) {
                eventIsStarred = false

                val value = videoNetworkDataSource.deleteEventStarredRequest(eventKey)

                if (value != null) {
                    // Star Off
                    viewModelScope.launch {
                        starredApiSuccess = true
                        delay(3000)
                        starredApiSuccess = false
                    }

                } else {
                    // There was a problem
                    eventIsStarred = true
                    starredApiError = true
                }
            } else {
                // Formats the current time in UTC to seconds precision, with no zone suffix or
                // fraction, as the starring timestamp.
                val sdf = SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")

                val currentDate: String = sdf.format(Date())

                eventIsStarred = true

                val value = videoNetworkDataSource.postEventStarredRequest(eventKey, TimeUtcRequest(currentDate))

                if (value != null) {
                    // Star On
                    viewModelScope.launch {
                        starredApiSuccess = true
                        delay(3000)
                        starredApiSuccess = false
                    }
                } else {
                    // There was a problem
                    eventIsStarred = false
                    starredApiError = true
                }
            }
        }
    }

    /**
     * Posts a viewed timestamp in the same pattern and UTC zone as starring; nothing is sent if
     * the event has no key.
     */
    private fun markVideoAsWatched(coroutineContext: CoroutineContext = Dispatchers.IO) {
        viewModelScope.launch(coroutineContext) {
            val sdf = SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val currentDate: String = sdf.format(Date())

            currentEvent?.key?.let {
                videoNetworkDataSource.postEventViewedRequest(it, TimeUtcRequest(currentDate))
            }
        }
    }

    /**
     * Asks the server for a combined video on IO. A successful response with a video goes to the
     * permission and download path on Main, success without a video calls
     * onCombinedVideoDownloadNotReady, and failure shows an error toast and finishes the flow.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    fun downloadCombined(
        multiplePermissionsState: MultiplePermissionsState,
        context: Context,
        showEnablePermissionsFromSettings: () -> Unit,
        onDownloadFlowFinished: () -> Unit,
        onCombinedVideoDownloadNotReady: () -> Unit,
        onPermissionRequestLaunched: () -> Unit,
    ) {
        currentEvent?.let { event ->
            event.key?.let { eventKey ->
                viewModelScope.launch(Dispatchers.IO) {
                    // Download Video
                    val localDownloadCombinedVideo = videoNetworkDataSource.postDownloadVideoRequest(eventKey)

                    if (localDownloadCombinedVideo.success) {
                        localDownloadCombinedVideo.combinedVideo?.let {
                            withContext(Dispatchers.Main) {
                                downloadOrShowPermission(
                                    multiplePermissionsState = multiplePermissionsState,
                                    context = context,
                                    showEnablePermissionsFromSettings = showEnablePermissionsFromSettings,
                                    onDownloadFlowFinished = onDownloadFlowFinished,
                                    onPermissionRequestLaunched = onPermissionRequestLaunched,
                                    url = localDownloadCombinedVideo.combinedVideo?.url
                                )
                            }
                        } ?: run {
                            // Still processing...
                            withContext(Dispatchers.Main) {
                                onCombinedVideoDownloadNotReady()
                            }
                        }
                    } else {
                        // There was an Error
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.download_videos_error),
                                Toast.LENGTH_LONG,
                            ).show()
                            onDownloadFlowFinished()
                        }
                    }
                }
            }
        }
    }

    /**
     * When all permissions are granted it queues the download and finishes the flow. Otherwise it
     * relaunches the request if a rationale should be shown, or sends the user to settings.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    fun downloadOrShowPermission(
        multiplePermissionsState: MultiplePermissionsState,
        context: Context,
        showEnablePermissionsFromSettings: () -> Unit,
        onDownloadFlowFinished: () -> Unit,
        onPermissionRequestLaunched: () -> Unit,
        url: String? = null,
    ) {
        if (multiplePermissionsState.allPermissionsGranted) {
            downloadVideos(url = url)
            Toast.makeText(
                context,
                context.getString(R.string.downloading_progress),
                Toast.LENGTH_LONG,
            ).show()
            onDownloadFlowFinished()
        } else {
            if (multiplePermissionsState.shouldShowRationale) {
                // Ask for the permissions again
                multiplePermissionsState.launchMultiplePermissionRequest()
                onPermissionRequestLaunched()
            } else {
                // Go to Settings
                showEnablePermissionsFromSettings()
            }
        }
    }

    /**
     * A null url queues one download per entry in currentVideos; a non-null url queues the single
     * combined video.
     */
    private fun downloadVideos(url: String? = null) {
        if (url == null) {
            currentVideos.forEach {
                val uri = Uri.parse(it.url)
                downloadUtility.downloadVideoMp4ForEvent(uri, currentEvent)
            }
        } else {
            // Combined video
            val uri = Uri.parse(url)
            downloadUtility.downloadVideoMp4ForEvent(
                uri,
                currentEvent,
            )
        }
    }

    /**
     * Receives DownloadManager completion broadcasts while registered, and each one triggers a
     * copy into the user's downloads.
     */
    private var videoDownloadComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finishVideoDownloadProcess(context, intent)
        }
    }

    /**
     * The toast reflects whether videoFileHandler managed to copy the finished download from the
     * intent.
     */
    private fun finishVideoDownloadProcess(
        context: Context,
        intent: Intent,
    ) {
        // Copy to user folder
        if (videoFileHandler.copyVideoToUserDownloads(intent)) {
            Toast.makeText(
                context,
                context.getString(R.string.videos_saved),
                Toast.LENGTH_LONG,
            ).show()
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.generic_error_downloading_video),
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    /**
     * Must be paired with unregisterFinishDownloadReceiver; unregistering a receiver that was
     * never registered makes Android throw IllegalArgumentException.
     */
    fun registerFinishDownloadReceiver() {
        application.registerReceiver(
            videoDownloadComplete,
            IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE,
            )
        )
    }

    fun unregisterFinishDownloadReceiver() {
        application.unregisterReceiver(
            videoDownloadComplete,
        )
    }
}
