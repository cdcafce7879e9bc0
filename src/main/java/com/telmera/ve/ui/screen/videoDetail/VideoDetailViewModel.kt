/*
 * Keeps the whole video detail screen in one StateFlow and applies each VideoDetailEvent to it. A
 * launch, or a lifecycle start while the state is still OnStartState, first releases the old
 * players and resets the state. It then loads the event and, on failure, either calls the
 * data-plan or not-found callback or sets an error ui state. On success it fills in tracking,
 * videos, preferences and activities; for an event that has not expired, it also checks for
 * pending feedback, builds the players on main and loads overlays. Players are driven as one set:
 * play flags, volume and seeks go to every player, while the first player alone handles the end of
 * the video and feeds progress to the overlay frames. Network work runs on the io dispatcher, and
 * callbacks into the UI are switched back to main.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.telmera.ve.ui.screen.videoDetail

import android.app.Application
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.telmera.ve.R
import com.telmera.ve.data.model.CoachingStatusEnum
import com.telmera.ve.data.model.videoDetail.EventActivityEntry
import com.telmera.ve.data.model.videoDetail.EventActivityTypeEnum
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.data.network.DataPlanExceededException
import com.telmera.ve.data.network.ForbiddenException
import com.telmera.ve.data.network.NotFoundException
import com.telmera.ve.data.network.UnauthorizedException
import com.telmera.ve.data.network.eventDetail.coachingNetwork.ICoachingNetworkDataSource
import com.telmera.ve.data.network.eventDetail.trackingNetwork.ITrackingNetworkDataSource
import com.telmera.ve.data.network.eventDetail.userFeedback.IUserFeedbackNetworkDataSource
import com.telmera.ve.data.network.eventDetail.videoNetwork.IVideoNetworkDataSource
import com.telmera.ve.data.network.eventDetail.videoNetwork.OverlayExtractorRepository
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.AssignedFunctionEnum
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.TimeUtcRequest
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.VideosResponse
import com.telmera.ve.data.sharedPreferences.TriggerTagTypesPreferencesHelper
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.access.IVideoAuthorizationProvider
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.domain.download.DownloadUseCase
import com.telmera.ve.domain.exoplayer.ExoPlayerHelper
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum
import com.telmera.ve.domain.utils.EventUtils
import com.telmera.ve.ui.model.UIStateForVideoDetailScreen
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen state and playback for one event's video detail: the event, its videos (one player per
 * camera, kept in step), tracking, tags, feedback, activities, star and coaching status, in the
 * single-state form that VideoDetailScreen and the extension files beside it call.
 */
class VideoDetailViewModel(
    private val application: Application,
    internal val videoNetworkDataSource: IVideoNetworkDataSource,
    private val trackingNetworkDataSource: ITrackingNetworkDataSource,
    internal val userFeedbackDataSource: IUserFeedbackNetworkDataSource,
    private val coachingNetworkDataSource: ICoachingNetworkDataSource,
    private val userPreferencesHelper: UserPreferencesHelper,
    private val triggerTagTypesPreferencesHelper: TriggerTagTypesPreferencesHelper,
    internal val exoPlayerHelper: ExoPlayerHelper,
    private val downloadUseCase: DownloadUseCase,
    private val overlayExtractorRepository: OverlayExtractorRepository,
    internal val authorizationProvider: IVideoAuthorizationProvider,
    internal val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * This is the single source of truth: handlers change it through update, and a fresh load
     * replaces it whole.
     */
    private val _state = MutableStateFlow(VideoDetailState())
    val state: StateFlow<VideoDetailState> = _state.asStateFlow()

    /**
     * The listener is rebuilt on each resume and disabled on pause and in onCleared, so only the
     * newest one is left enabled.
     */
    private var orientationListener: VideoDetailOrientationListener? = null
    /**
     * This job follows the first player's progress; it is cancelled before a new one starts and
     * when the players are released.
     */
    private var progressJob: Job? = null

    /**
     * Network handlers launch on the io dispatcher, while the others change state or players
     * directly on the caller's thread.
     */
    fun onEvent(event: VideoDetailEvent) {
        when (event) {
            is VideoDetailEvent.OnLifecycleStart -> {
                // A screen already loaded (back from a sheet, rotation) keeps its data.
                if (_state.value.uiState == UIStateForVideoDetailScreen.OnStartState) {
                    onScreenLaunch(event.eventId, event.onNavigateToDataPlanErrorScreen, event.onNavigateToNotFoundErrorScreen)
                }
                // Opened from a "download ready" link: the combined video is downloaded at once.
                event.downloadUrl?.let { url ->
                    downloadUseCase.downloadOrShowPermission(
                        eventKey = event.eventId,
                        videoUrlList = emptyList(),
                        multiplePermissionsState = event.multiplePermissionsState,
                        context = event.context,
                        onDownloadFlowFinished = {},
                        url = url
                    )
                }
            }
            is VideoDetailEvent.OnScreenLaunch ->
                onScreenLaunch(event.eventId, event.onNavigateToDataPlanErrorScreen, event.onNavigateToNotFoundErrorScreen)
            is VideoDetailEvent.OnAddNoteActivity -> addNote(event)
            is VideoDetailEvent.OnChangeCameraMirrored -> _state.update {
                // A camera with no entry counts as not mirrored, so the first toggle sets it to
                // true.
                val mirrored = it.mirroredCameraMap[event.assignedFunction] == true
                it.copy(mirroredCameraMap = it.mirroredCameraMap + (event.assignedFunction to !mirrored))
            }
            VideoDetailEvent.OnLifecyclePause -> {
                // Pausing also sets the status to Paused, unless there are no players or the
                // status is Error.
                orientationListener?.disable()
                playWhenReady(false)
            }
            is VideoDetailEvent.OnLifecycleResume -> {
                orientationListener?.disable()
                // The old listener is disabled before the new one is created; the new one is
                // enabled only if the device can detect orientation.
                orientationListener = VideoDetailOrientationListener(
                    this,
                    event.requestedOrientation,
                    event.changeOrientation,
                    application
                ).apply { if (canDetectOrientation()) enable() }
                // Playback resumes only when players exist and the feedback layout is hidden, so a
                // video stopped at its end for feedback stays paused.
                if (_state.value.videoPlayers.isNotEmpty() && !_state.value.feedbackLayoutVisible) playWhenReady(true)
            }
            is VideoDetailEvent.OnStarredSelected -> starredSelected(event.onSuccess, event.onError)
            is VideoDetailEvent.OnSeekTo -> seekTo(event.position)
            is VideoDetailEvent.OnPlayWhenReady -> playWhenReady(event.play)
            is VideoDetailEvent.OnSetMute -> {
                // Every player gets the same volume, 0 when muted and 1 otherwise, so the cameras
                // never differ.
                _state.value.videoPlayers.forEach { it.volume = if (event.mute) 0f else 1f }
                _state.update { it.copy(playerIsMuted = event.mute) }
            }
            is VideoDetailEvent.OnOrientationChange -> _state.update {
                // Only the waiting states follow the rotation; loading and error states stay.
                when (it.uiState) {
                    // For example, WaitingState with ORIENTATION_LANDSCAPE becomes
                    // WaitingStateLandscape, and lastUIState records WaitingState.
                    UIStateForVideoDetailScreen.WaitingState,
                    UIStateForVideoDetailScreen.WaitingStateLandscape -> it.copy(
                        uiState = if (event.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            UIStateForVideoDetailScreen.WaitingStateLandscape
                        } else {
                            UIStateForVideoDetailScreen.WaitingState
                        },
                        lastUIState = it.uiState
                    )
                    else -> it
                }
            }
            is VideoDetailEvent.OnShowPermissions ->
                DownloadUseCase.showPermissions(event.multiplePermissionsState, event.onAllPermissionsGranted)
            is VideoDetailEvent.OnCoachingStatusChanged -> changeCoachingStatus(event)
            // Asking to dismiss while a note is open only shows the comment sheet again.
            VideoDetailEvent.OnShowDismissDialogForNote ->
                _state.update { it.copy(commentBottomSheetVisible = true) }
            is VideoDetailEvent.OnChangeOverlayVisibility -> _state.update { it.copy(overlayVisible = event.visible) }
            is VideoDetailEvent.OnChangeCommentBottomSheetVisibility ->
                _state.update { it.copy(commentBottomSheetVisible = event.visible) }
            is VideoDetailEvent.OnChangeIndexOfPlayer -> _state.update { it.copy(indexOfPlayer = event.index) }
            is VideoDetailEvent.OnHideFeedbackLoop -> {
                // Playback restarts from the beginning whether or not the feedback is submitted.
                _state.update { it.copy(needToShowUserFeedback = false, feedbackLayoutVisible = false) }
                seekTo(0L)
                playWhenReady(true)
                // Feedback is sent only when data is present, and it uses the currentEvent held at
                // the time the coroutine runs.
                event.data?.let { feedback ->
                    viewModelScope.launch(dispatcherProvider.io) {
                        sendFeedback(_state.value.currentEvent, feedback)
                    }
                }
            }
        }
    }

    private fun onScreenLaunch(eventId: String, onDataPlan: () -> Unit, onNotFound: () -> Unit) {
        // Loading runs on io, so the caller returns at once and the state changes as each step
        // finishes.
        viewModelScope.launch(dispatcherProvider.io) {
            performOnScreenStart(eventId, onDataPlan, onNotFound)
        }
    }

    private suspend fun performOnScreenStart(eventKey: String, onDataPlan: () -> Unit, onNotFound: () -> Unit) {
        // ExoPlayer must be released on the main thread.
        withContext(dispatcherProvider.main) { releasePlayers() }
        // Everything of a previous load is cleared so stale data never mixes with the new one.
        _state.value = VideoDetailState(
            uiState = UIStateForVideoDetailScreen.OnLoadingState,
            lastUIState = _state.value.uiState,
            eventId = eventKey,
        )

        // The event is required; tracking and videos are not requested until it has arrived.
        val eventResponse = videoNetworkDataSource.getEvent(eventKey)
        val event = eventResponse?.event
        // Each failure branch ends the load here, before any tracking, videos or players are
        // touched.
        if (event == null) {
            // A null response means the request failed; otherwise t carries the cause.
            when (eventResponse?.t) {
                is DataPlanExceededException -> withContext(dispatcherProvider.main) { navigateToDataPlanErrorScreen(onDataPlan) }
                is NotFoundException -> withContext(dispatcherProvider.main) { navigateToNotFoundErrorScreen(onNotFound) }
                is ForbiddenException -> changeUiState(UIStateForVideoDetailScreen.OnForbiddenErrorState)
                is UnauthorizedException -> logoutAuthorization()
                else -> changeUiState(UIStateForVideoDetailScreen.OnNetworkErrorState)
            }
            return
        }

        // Tracking may be null, which leaves the tags empty and the speed limit null; missing
        // videos become an empty list.
        val tracking = trackingNetworkDataSource.getEventTracking(eventKey)
        val videos = videoNetworkDataSource.getVideos(eventKey).orEmpty()
        // The stored unit is compared with the lowercased Kph text; any other value, including
        // none, selects Mph.
        val speedUnit = if (userPreferencesHelper.getSpeedUnits() == SpeedUnit.Kph.text.lowercase()) SpeedUnit.Kph else SpeedUnit.Mph
        // Only the tag types saved in preferences are kept among the tracking tags.
        val usableTags = triggerTagTypesPreferencesHelper.getTriggerTagTypes().map { it.tagEventEnum }
        val trigger = TagEventEnum.getTriggerType(event.trigger, event.triggerTypeId)
        val tags = tracking?.let { TagEventEnum.getDetailsForValidTags(usableTags, it.tags) }.orEmpty()
        val coachingLevel = userPreferencesHelper.getCoachingLevel()

        _state.update {
            // An unknown coaching status id falls back to ReviewPending. Download is enabled only
            // for an unexpired event with at least one non-blank url. The mirror button shows when
            // any video comes from a camera other than Road.
            it.copy(
                currentEvent = event,
                eventIsStarred = event.starred,
                currentTracking = tracking,
                currentVideos = videos,
                currentSpeedUnit = speedUnit,
                currentTriggerWithData = trigger,
                currentUsableTagForSubscription = usableTags,
                currentTagsWithData = tags,
                // The trigger is shown on its own, so its tag is left out of the events.
                currentTagEventsWithData = trigger?.let { t -> tags.filter { tag -> tag.tagEventEnum != t } } ?: tags,
                currentSpeedLimit = tracking?.let { t -> EventUtils.getBasicPostedSpeedLimit(t.eventTrackings, speedUnit) },
                downloadButtonEnabled = !event.expired && videos.any { v -> !v.url.isNullOrBlank() },
                coachingFeatureLevel = coachingLevel,
                coachingStatus = CoachingStatusEnum.getFromId(event.coachingStatusId) ?: CoachingStatusEnum.ReviewPending,
                coachingButtonDisabledText = when {
                    // Dismissal is checked before the driver, so a dismissed event with no driver
                    // shows the excluded text.
                    event.isDismissed -> R.string.coaching_status_event_excluded_tooltip
                    // A driver id of 0 is treated as no driver assigned.
                    event.driver.id == 0L -> R.string.coaching_disabled_no_driver_assigned
                    else -> null
                },
                mirrorButtonVisible = videos.any { v -> v.assignedFunction != AssignedFunctionEnum.Road },
                userType = authorizationProvider.hostType,
            )
        }
        markVideoAsWatched(event.key)
        // The activity and feedback are kept under the event's key; the route may carry its id.
        loadActivities(event.key ?: eventKey)

        // An expired event still shows its details, but it gets no feedback check, no players and
        // no overlays.
        if (!event.expired) {
            checkUserFeedback(event.key ?: eventKey, EventUtils.isRequested(event))
            // The players are created on main, which is also where they are released.
            withContext(dispatcherProvider.main) {
                initPlayersAfterStart(videos.toMutableStateList(), eventResponse)
            }
            // Overlays load after the players exist; until videosOverlayData is set, overlayFrame
            // yields null.
            loadOverlays(videos)
        }
        // The final state follows the current configuration, so a load that finishes in landscape
        // goes straight to WaitingStateLandscape.
        changeUiState(
            if (application.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                UIStateForVideoDetailScreen.WaitingStateLandscape
            } else {
                UIStateForVideoDetailScreen.WaitingState
            }
        )
    }

    /**
     * lastUIState keeps the state that is being replaced.
     */
    private fun changeUiState(newState: UIStateForVideoDetailScreen) =
        _state.update { it.copy(uiState = newState, lastUIState = it.uiState) }

    /**
     * One player per video with a url; none for an expired event. Playback starts when every
     * player is ready, and the first player's end shows the pending feedback or loops.
     */
    internal fun initPlayers(videos: List<VideosResponse>, expired: Boolean) {
        if (expired) return
        // Videos without a url get no player, so player indexes can differ from video indexes;
        // loadOverlays filters the same way so the overlay list lines up with the players.
        val players = videos.mapNotNull { it.url }.map { exoPlayerHelper.getExoPlayer(Uri.parse(it)) }
        // Every player reacts to ready and error, but only the first one acts on the end of
        // playback.
        players.forEachIndexed { index, player -> player.addListener(PlayerListener(index == 0)) }
        // With no playable video the status becomes Error at once; otherwise it stays Loading
        // until every player reports ready.
        _state.update {
            it.copy(
                videoPlayers = players,
                playersStatus = if (players.isEmpty()) PlayerStatusEnum.Error else PlayerStatusEnum.Loading
            )
        }
        // Any earlier progress job is cancelled, so only the newest set of players is followed.
        progressJob?.cancel()
        progressJob = viewModelScope.launch(dispatcherProvider.main) {
            // With no players, the job ends at once without collecting anything.
            if (players.isEmpty()) return@launch
            // Each progress value of the first player also selects the overlay frame of the
            // currently selected camera.
            flow { collectCurrentProgress(this, players.first()) }.collect { progress ->
                _state.update {
                    it.copy(currentProgress = progress, currentOverlayProgress = overlayFrame(it, progress?.currentPosition))
                }
            }
        }
    }

    /**
     * One listener class serves all players; primary marks the first player.
     */
    private inner class PlayerListener(private val primary: Boolean) : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val players = _state.value.videoPlayers
            when (playbackState) {
                // Playback starts once, when the last player becomes ready while the status is
                // still Loading; later ready states after seeks or pauses find another status and
                // do nothing.
                Player.STATE_READY -> if (players.all { it.playbackState == Player.STATE_READY } &&
                    _state.value.playersStatus == PlayerStatusEnum.Loading
                ) {
                    playWhenReady(true)
                }
                // With feedback pending, all players pause and the feedback layout shows with
                // status Replay; otherwise all players restart from 0, so the video loops.
                Player.STATE_ENDED -> if (primary) {
                    if (_state.value.needToShowUserFeedback) {
                        playWhenReady(false)
                        _state.update { it.copy(feedbackLayoutVisible = true, playersStatus = PlayerStatusEnum.Replay) }
                    } else {
                        seekTo(0L)
                        playWhenReady(true)
                    }
                }
                else -> {}
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // An error from any player marks the whole set as Error, and playWhenReady then leaves
            // that status in place.
            _state.update { it.copy(playersStatus = PlayerStatusEnum.Error) }
        }
    }

    private fun playWhenReady(play: Boolean) {
        val players = _state.value.videoPlayers
        players.forEach { it.playWhenReady = play }
        // The status changes only when players exist and the status is not Error, so an error
        // stays visible after play or pause.
        if (players.isNotEmpty() && _state.value.playersStatus != PlayerStatusEnum.Error) {
            _state.update { it.copy(playersStatus = if (play) PlayerStatusEnum.Playing else PlayerStatusEnum.Paused) }
        }
    }

    /** Seeks every player to the same position so the cameras stay in step. */
    private fun seekTo(position: Long) {
        _state.value.videoPlayers.forEach { it.seekTo(position) }
    }

    private fun releasePlayers() {
        // The progress job stops first. The released players stay in state until the caller
        // replaces it, as performOnScreenStart does right after.
        progressJob?.cancel()
        _state.value.videoPlayers.forEach {
            it.stop()
            it.release()
        }
    }

    /** The overlay frame of the selected camera at [position] ms, from its frame rate. */
    private fun overlayFrame(state: VideoDetailState, position: Long?) =
        state.videosOverlayData.getOrNull(state.indexOfPlayer)?.let { data ->
            val rate = data.frameRate ?: return@let null
            // The frame index is seconds times frame rate, truncated. At 2500 ms and 30 fps that
            // is 2.5 × 30 = 75. A null position counts as 0, and an index past the end gives null.
            data.frames?.getOrNull(((position ?: 0L) / 1000.0 * rate).toInt())
        }

    private suspend fun loadOverlays(videos: List<VideosResponse>) {
        // One entry per player (each video with a url), null where that video has no overlay.
        val overlays = videos.filter { it.url != null }.map { video ->
            video.overlayUrl?.let { overlayExtractorRepository.fetchAndProcessGzipFile(it).getOrNull() }
        }
        // A failed fetch gives null for that camera only, and the load still finishes.
        _state.update { it.copy(videosOverlayData = overlays) }
    }

    private suspend fun loadActivities(eventKey: String) {
        // A failed fetch gives no activities, which also clears the last classification and the
        // last dismissal.
        val activities = videoNetworkDataSource.getEventActivities(eventKey).orEmpty()
        // The last matching entry in list order is taken as the latest classification and the
        // latest dismissal.
        _state.update {
            it.copy(
                eventActivities = activities,
                lastManualClassification = activities.lastOrNull { a -> a.activityTypeId == EventActivityTypeEnum.ClassificationUpdated.id },
                lastDismissedEvent = activities.lastOrNull { a -> a.activityTypeId == EventActivityTypeEnum.EventDismissed.id },
            )
        }
    }

    /**
     * A 404 means no feedback exists yet for this event; requested (VOD) events are never asked.
     */
    private fun checkUserFeedback(eventKey: String, requested: Boolean) {
        // The check runs in its own coroutine, so the load does not wait for it;
        // needToShowUserFeedback may turn true after playback has started.
        viewModelScope.launch(dispatcherProvider.io) {
            val response = userFeedbackDataSource.getUserFeedback(eventKey)
            // A null response or any other status leaves the flag as it is.
            if (response != null && response.httpRequestStatus == HttpURLConnection.HTTP_NOT_FOUND && !requested) {
                _state.update { it.copy(needToShowUserFeedback = true) }
            }
        }
    }

    private fun addNote(event: VideoDetailEvent.OnAddNoteActivity) {
        viewModelScope.launch(dispatcherProvider.io) {
            // A null result counts as failure.
            val result = videoNetworkDataSource.addNoteActivity(event.eventKey, event.noteText)
            if (result != null) {
                // On success the activity list is reloaded so the new note appears, and then
                // onNoteUpdated runs on main.
                loadActivities(event.eventKey)
                withContext(dispatcherProvider.main) { event.onNoteUpdated() }
            } else {
                // The retry handed to onGeneralError repeats the same request with the same text.
                withContext(dispatcherProvider.main) { event.onGeneralError { addNote(event) } }
            }
        }
    }

    private fun changeCoachingStatus(event: VideoDetailEvent.OnCoachingStatusChanged) {
        viewModelScope.launch(dispatcherProvider.io) {
            // coachingLoading is set before the request and cleared on both outcomes.
            _state.update { it.copy(coachingLoading = true) }
            val result = coachingNetworkDataSource.postEventCoachingStatusChangeRequest(event.eventKey, event.newStatus.id)
            if (result != null) {
                // The new status is applied only after the server accepts it, whereas the star
                // flips first and rolls back on failure.
                _state.update { it.copy(coachingStatus = event.newStatus, coachingLoading = false) }
                loadActivities(event.eventKey)
            } else {
                _state.update { it.copy(coachingLoading = false) }
                withContext(dispatcherProvider.main) { event.onGeneralError() }
            }
        }
    }

    /**
     * The star flips at once; a failed request puts it back and hands a retry to onError.
     */
    private fun starredSelected(onSuccess: (Boolean) -> Unit, onError: (() -> Unit) -> Unit) {
        // Without a loaded event key, nothing happens and no callback is called.
        val eventKey = _state.value.currentEvent?.key ?: return
        viewModelScope.launch(dispatcherProvider.io) {
            // The value is read and flipped inside the coroutine, from the state at that moment.
            val starred = !_state.value.eventIsStarred
            _state.update { it.copy(eventIsStarred = starred) }
            val result = if (starred) {
                // The current time is formatted in UTC as year-month-day, then T, then
                // hour:minute:second, with no zone suffix and no fraction.
                val sdf = SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                videoNetworkDataSource.postEventStarredRequest(eventKey, TimeUtcRequest(sdf.format(Date())))
            } else {
                videoNetworkDataSource.deleteEventStarredRequest(eventKey)
            }
            withContext(dispatcherProvider.main) {
                if (result != null) {
                    onSuccess(starred)
                } else {
                    // On failure the state is set back to the opposite of the attempted value; the
                    // retry calls starredSelected again, which flips from whatever the state is
                    // then.
                    _state.update { it.copy(eventIsStarred = !starred) }
                    onError { starredSelected(onSuccess, onError) }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        orientationListener?.disable()
        // The players are released here without calling stop; the progress job ends when
        // viewModelScope is cancelled on clear.
        _state.value.videoPlayers.forEach(ExoPlayer::release)
    }
}
