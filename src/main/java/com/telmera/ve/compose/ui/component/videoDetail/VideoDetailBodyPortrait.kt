/*
 * Builds the portrait body of the video detail screen from the view model's players, tracking data
 * and feedback state. Nothing renders until the primary player exists. When a second player is
 * also present and double mode is requested, the layout is handed to DoubleVideoPlayerLayout as
 * slot lambdas. Otherwise a single 16:9-like box stacks the video, the speed indicator and the
 * feedback overlay, and the control bar and scrollable details follow below it. Both branches
 * share one remembered scroll state, and every orientation request asks for sensor landscape.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telmera.ve.compose.domain.videoDetail.model.PlayerPositionData
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.VideoDetailViewModel
import com.telmera.ve.network.eventDetail.userFeedback.model.UserFeedbackResponse

/**
 * The caller owns feedback visibility: this composable only reads feedbackVisible and forwards
 * hideFeedbackLoop as the overlay's dismiss callback.
 */
@Composable
fun VideoDetailBodyPortrait(
    videoDetailViewModel: VideoDetailViewModel,
    navigationViewModel: NavigationViewModel,
    doublePlayer: Boolean,
    changeOrientation: (orientation: Int, isPlay: Boolean) -> Unit,
    data: PlayerPositionData?,
    feedbackVisible: Boolean,
    showEnablePermissionsFromSettings: () -> Unit,
    hideFeedbackLoop: (Boolean, UserFeedbackResponse?) -> Unit
) {
    // Remembered above both branches, so one ScrollState outlives recomposition and is reused
    // whichever layout is showing.
    val state = rememberScrollState()

    Column {
        // While videoPlayer is null the Column stays empty, so no control bar or scrollable
        // details appear either.
        videoDetailViewModel.videoPlayer?.let {

            // Both conditions are needed: doublePlayer true with a null videoPlayer2 falls through
            // to the single layout, which still passes doublePlayer = true to the scrollable part.
            if (doublePlayer && videoDetailViewModel.videoPlayer2 != null) {
                videoDetailViewModel.videoPlayer?.let { player ->

                    videoDetailViewModel.videoPlayer2?.let { player2 ->
                        DoubleVideoPlayerLayout(
                            videoPlayer1 = player,
                            videoPlayer2 = player2,
                            changeOrientation = {
                                changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, it)
                            },
                            controlBarContent = {
                                VideoDetailPlayerControlBar(data, videoDetailViewModel)
                            },
                            scrollableContent = {
                                VideoDetailBodyScrollablePart(
                                    state = state,
                                    data = data,
                                    videoDetailViewModel = videoDetailViewModel,
                                    navigationViewModel = navigationViewModel,
                                    doublePlayer = doublePlayer,
                                    showEnablePermissionsFromSettings = showEnablePermissionsFromSettings,
                                    showStatus = feedbackVisible
                                )
                            },
                            speedAndLimitIndicator = { modifier ->
                                videoDetailViewModel.currentTracking?.eventTrackings?.let {
                                    // Shown only when the current tracking has eventTrackings. The
                                    // value the layout passes into this slot is forwarded as alpha
                                    // rather than used as a modifier.
                                    SpeedAndLimitIndicator(
                                        modifier = Modifier.padding(6.dp),
                                        videoMetadata = it,
                                        speedLimit = videoDetailViewModel.currentSpeedLimit,
                                        speedUnit = videoDetailViewModel.currentSpeedUnit,
                                        playerPosition = data?.currentPosition,
                                        alpha = modifier
                                    )
                                }
                            },
                            feedbackLoop = {
                                if (feedbackVisible) {
                                    // currentCode falls back to 0 when there is no current event.
                                    // isFull below also follows feedbackVisible, so the layout
                                    // gets the same flag that shows this overlay.
                                    FeedbackLoop(
                                        modifier = Modifier.fillMaxSize(),
                                        currentCode = videoDetailViewModel.currentEvent?.classification
                                            ?: 0,
                                        currentTagsWithData = videoDetailViewModel.currentTagsWithData,
                                        currentUsableTagForSubscription = videoDetailViewModel.currentUsableTagForSubscription,
                                        onDismiss = hideFeedbackLoop,
                                    )
                                }
                            },
                            isFull = feedbackVisible,
                        )
                    }
                }
            } else {

                // With aspectRatio 1.78 the height derives from the width. For example, 360dp of
                // width gives about 202dp of height (360 / 1.78).
                Box(
                    modifier = Modifier
                        .aspectRatio(1.78f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Box children draw in declaration order, so the video is the bottom layer.
                    // The orientation button always requests landscape with isPlay = true, unlike
                    // the double layout, which forwards its own flag.
                    videoDetailViewModel.videoPlayer?.let { player ->
                        VideoPlayerView(
                            modifier = Modifier
                                .fillMaxSize()
                                .layoutId("video")
                                .testTag("VideoDetailBodyPortraitSingleVideoPlayer"),
                            player = player,
                            orientationButton = {
                                changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, true)
                            }
                        )
                    }
                    // The indicator is pinned to the bottom-start corner over the video and is
                    // skipped when there is no tracking or no eventTrackings.
                    videoDetailViewModel.currentTracking?.eventTrackings?.let {
                        SpeedAndLimitIndicator(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(6.dp),
                            videoMetadata = it,
                            speedLimit = videoDetailViewModel.currentSpeedLimit,
                            speedUnit = videoDetailViewModel.currentSpeedUnit,
                            playerPosition = data?.currentPosition
                        )
                    }
                    // FeedbackLoop is declared last, so it is drawn over both the video and the
                    // speed indicator and fills the whole box.
                    if (feedbackVisible) {
                        FeedbackLoop(
                            modifier = Modifier.fillMaxSize(),
                            currentCode = videoDetailViewModel.currentEvent?.classification
                                ?: 0,
                            currentTagsWithData = videoDetailViewModel.currentTagsWithData,
                            currentUsableTagForSubscription = videoDetailViewModel.currentUsableTagForSubscription,
                            onDismiss = hideFeedbackLoop
                        )
                    }
                }

                // In this branch the control bar and scrollable part sit in the Column below the
                // video box instead of being passed as slots.
                VideoDetailPlayerControlBar(data, videoDetailViewModel)

                // It gets the same state as the double layout's scrollable slot, so its scroll
                // position stays in the ScrollState remembered above.
                VideoDetailBodyScrollablePart(
                    state = state,
                    data = data,
                    videoDetailViewModel = videoDetailViewModel,
                    navigationViewModel = navigationViewModel,
                    doublePlayer = doublePlayer,
                    showEnablePermissionsFromSettings = showEnablePermissionsFromSettings
                )
            }
        }
    }
}
