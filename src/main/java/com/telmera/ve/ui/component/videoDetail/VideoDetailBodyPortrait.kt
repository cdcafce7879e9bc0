/*
 * Lays out the portrait video-detail screen as a Scaffold whose floating button is the coaching
 * menu and whose body picks one of three camera layouts from how many videos and players the state
 * holds. One scroll state is created here and handed to the layout being shown, and that body's
 * scrolling decides whether the coaching button is expanded. User actions go upward as
 * VideoDetailEvent through onEvent or as NavigationEvent through onNavigationEvent, so nothing
 * here changes state directly. The file-level opt-in covers the experimental permissions API
 * behind MultiplePermissionsState.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.telmera.ve.ui.component.videoDetail

import android.content.pm.ActivityInfo
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.google.accompanist.permissions.MultiplePermissionsState
import com.telmera.ve.R
import com.telmera.ve.domain.access.VideoHostTypeEnum
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.videoDetail.VideoDetailEvent
import com.telmera.ve.ui.screen.videoDetail.VideoDetailState

/**
 * Function to display video details view.
 *
 * @param state single UI state for the VideoDetail screen
 * @param changeOrientation callback requesting a screen orientation change
 */
@Composable
fun VideoDetailBodyPortrait(
    state: VideoDetailState,
    onEvent: (VideoDetailEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    changeOrientation: (Int) -> Unit,
    multiplePermissionsState: MultiplePermissionsState,
    videoFleetResourceHelper: VideoFleetResourceHelper
) {
    // The context is read during composition because the click and error lambdas below are not
    // composable and cannot read LocalContext themselves; they use it only to resolve snackbar
    // strings.
    val context = LocalContext.current
    // This single scroll state is passed to every layout branch, so the button logic below follows
    // whichever scrollable body is currently on screen.
    val scrollState: ScrollState = rememberScrollState()
    // The flag is sticky: it is remembered without keys, so once any scroll has started it stays
    // true for as long as this composable stays in composition, even after scrolling stops.
    val scrollHappens = remember {
        mutableStateOf(false)
    }
    // The effect restarts each time isScrollInProgress flips. Only the change to true sets the
    // flag, and the change back to false leaves it alone.
    LaunchedEffect(key1 = scrollState.isScrollInProgress) {
        if (scrollState.isScrollInProgress) {
            scrollHappens.value = true
        }
    }
    // The keys rebuild the derived value when scrolling, loading or dismissal changes. The
    // branches are checked in order, so dismissal wins over loading and loading wins over
    // scrolling. For example, a dismissed event that is still loading gives false, a loading event
    // that is not dismissed gives true, and otherwise the button is expanded only until the first
    // scroll, because scrollHappens never resets.
    val shouldExpandFab by remember(scrollState.isScrollInProgress, state.coachingLoading, state.currentEvent?.isDismissed) {
        derivedStateOf {
            return@derivedStateOf when {
                state.currentEvent?.isDismissed == true -> false
                state.coachingLoading -> true
                else -> !scrollState.isScrollInProgress && !scrollHappens.value
            }
        }
    }
    // With contentWindowInsets set to the IME insets, the padding passed to the content reacts to
    // the on-screen keyboard only.
    Scaffold(
        floatingActionButton = {
            if (state.userType != VideoHostTypeEnum.Driver && state.coachingFeatureLevel != null) {
                // The menu appears only for non-Driver users whose coachingFeatureLevel is set.
                // Status choice is skipped exactly when there is no disabled-button text, and in
                // that case the bottom-sheet callback carries a null text.
                CoachingFabWithMenu(
                    coachingStatus = state.coachingStatus,
                    loading = state.coachingLoading,
                    fabExpanded = shouldExpandFab,
                    shouldSkipChoosingStatus = state.coachingButtonDisabledText == null,
                    onStatusChanged = {
                        onEvent(
                            VideoDetailEvent.OnCoachingStatusChanged(
                                eventKey = state.currentEvent?.key
                                    ?: "", newStatus = it
                            ) {
                                // This trailing lambda is the failure callback handed to
                                // OnCoachingStatusChanged. It shows the coaching error snackbar
                                // with 72dp of bottom padding, the same padding as the mirroring
                                // snackbar.
                                onNavigationEvent(
                                    NavigationEvent.OnShowSnackBar(
                                        message = context.getString(R.string.coaching_general_error),
                                        padding = PaddingValues(bottom = 72.dp)
                                    )
                                )
                            }
                        )
                    },
                    onBottomSheetRequest = {
                        onNavigationEvent(
                            NavigationEvent.OnNavigate(
                                Screen.DisabledCoachingBottomSheet(
                                    state.coachingButtonDisabledText,
                                    state.currentEvent?.isDismissed == true
                                )
                            )
                        )
                        VideoAnalytics.logEvent(AppAnalyticsEvent.EventDetailsCoachingDisabled)
                    }
                )
            }
        },
        content = { padding ->
            Column(
                modifier = Modifier.padding(padding)
            ) {
                // Branches are tried from the top, and each needs both lists over the threshold.
                // With 3 videos but 2 players the double layout is used, and with 2 videos but 1
                // player the single layout is used.
                when {
                    // The peripheral layout needs at least three videos and three players, and it
                    // gets the same shared scroll state and callbacks as the single layout.
                    state.currentVideos.size > 2 && state.videoPlayers.size > 2 -> {
                        VideoDetailPeripheralCameras(
                            state = state,
                            changeOrientation = changeOrientation,
                            onEvent = onEvent,
                            scrollState = scrollState,
                            onNavigationEvent = onNavigationEvent,
                            multiplePermissionsState = multiplePermissionsState,
                            videoFleetResourceHelper = videoFleetResourceHelper,
                            frame = state.currentOverlayProgress
                        )
                    }

                    state.currentVideos.size > 1 && state.videoPlayers.size > 1 -> {

                        // Keyed on a constant, this runs once each time the double-camera branch
                        // enters composition, and again if the screen leaves and re-enters this
                        // branch, resetting the selected player to index 0.
                        LaunchedEffect(key1 = true) {
                            onEvent(VideoDetailEvent.OnChangeIndexOfPlayer(index = 0))
                        }
                        // Indices 0 and 1 are safe here because the branch condition guarantees at
                        // least two entries in each list. A frame index of 1 turns the overlay on
                        // and any other index turns it off. Both availability flags come from the
                        // same expiry check, and hasVideoLoaded is true for every status except
                        // Loading, Error included.
                        VideoDetailDoubleCamera(
                            exoPlayer1 = state.videoPlayers[0],
                            exoPlayer2 = state.videoPlayers[1],
                            assignedFunction1 = state.currentVideos[0].assignedFunction,
                            assignedFunction2 = state.currentVideos[1].assignedFunction,
                            playersStatus = state.playersStatus,
                            onCurrentFrameIndexChange = {
                                onEvent(VideoDetailEvent.OnChangeOverlayVisibility(it == 1))
                            },
                            controlBar = {
                                VideoPlayerInitControlBarPortrait(
                                    state = state,
                                    onEvent = onEvent
                                )
                            },
                            scrollableBody = {
                                VideoDetailBodyScrollablePart(
                                    state = state,
                                    onEvent = onEvent,
                                    scrollState = scrollState,
                                    onNavigationEvent = onNavigationEvent,
                                    multiplePermissionsState = multiplePermissionsState,
                                    videoFleetResourceHelper = videoFleetResourceHelper
                                )
                            },
                            speedAndLimitIndicator = { fraction ->
                                if (state.playersStatus != PlayerStatusEnum.Error) {
                                    // The indicator draws only when the player is not in Error and
                                    // the current tracking has a non-null eventTrackings list. The
                                    // fraction from the double-camera layout is passed on
                                    // unchanged.
                                    state.currentTracking?.eventTrackings?.let {
                                        SpeedAndLimitIndicator(
                                            modifier = Modifier.padding(6.dp),
                                            eventTrackings = it,
                                            speedLimit = state.currentSpeedLimit,
                                            speedUnit = state.currentSpeedUnit,
                                            timeMillis = state.currentProgress?.currentPosition,
                                            fraction = fraction
                                        )
                                    }
                                }
                            },
                            feedBackLoop = {
                                if (state.feedbackLayoutVisible) {
                                    // When there is no current event the classification falls back
                                    // to 0. The feedback request produced by the loop goes back up
                                    // through OnHideFeedbackLoop.
                                    FeedbackLoop(
                                        modifier = Modifier.fillMaxSize(),
                                        currentClassification = state.currentEvent?.classification ?: 0,
                                        currentTagsWithData = state.currentTagsWithData,
                                        usableTagForSubscription = state.currentUsableTagForSubscription
                                    ) { feedbackRequest ->
                                        onEvent(VideoDetailEvent.OnHideFeedbackLoop(feedbackRequest))
                                    }
                                }
                            },
                            hasVideoLoaded = state.playersStatus != PlayerStatusEnum.Loading,
                            isVideoAvailable = state.currentEvent?.expired != true,
                            isSecondVideoAvailable = state.currentEvent?.expired != true,
                            isExpanded = state.overlayVisible,
                            onAssignedFunctionChange = {
                                onEvent(VideoDetailEvent.OnChangeCameraMirrored(it))
                                onNavigationEvent(
                                    NavigationEvent.OnShowSnackBar(
                                        message = context.getString(R.string.video_player_mirrored_snackbar_message),
                                        padding = PaddingValues(bottom = 72.dp)
                                    )
                                )
                            },
                            currentEvent = state.currentOverlayProgress,
                            isPlaying = state.playersStatus == PlayerStatusEnum.Playing,
                            onPlayingChange = { onEvent(VideoDetailEvent.OnPlayWhenReady(it)) }
                        )
                    }

                    else -> {
                        // This is the fallback whenever either list has fewer than two entries,
                        // empty lists included, and it receives the overlay progress as
                        // currentCameraName.
                        VideoDetailSingleCamera(
                            state = state,
                            changeOrientation = changeOrientation,
                            onEvent = onEvent,
                            scrollState = scrollState,
                            onNavigationEvent = onNavigationEvent,
                            multiplePermissionsState = multiplePermissionsState,
                            videoFleetResourceHelper = videoFleetResourceHelper,
                            currentCameraName = state.currentOverlayProgress
                        )
                    }
                }
            }
        },
        contentWindowInsets = WindowInsets.ime
    )
}
