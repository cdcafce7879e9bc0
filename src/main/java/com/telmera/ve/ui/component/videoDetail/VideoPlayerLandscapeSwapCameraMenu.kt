/*
 * Renders a pill-shaped camera switcher for landscape playback; tapping it toggles a dropdown
 * listing one entry per video plus a final "All" entry. The caller owns the selection index:
 * values 0 until currentVideos.size pick one video, and currentVideos.size itself means all
 * videos. A LaunchedEffect keyed on the menu's open state asks the caller to pause playback while
 * the menu is open and resume it once closed. Choosing an entry closes the menu, reports the index
 * through onSelectCamera and logs a switch-camera analytics event.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.VideosResponse
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.theme.redLimit

/**
 * Only menu visibility is held here; `selected` never changes locally, so the caller must
 * recompose with the new value after onSelectCamera. Example: with three videos, selected 3 shows
 * "All", while selected 1 shows the camera label for position 2.
 */
@Composable
fun VideoPlayerLandscapeSwapCameraMenu(
    currentVideos: List<VideosResponse>,
    selected: Int,
    onSelectCamera: (Index: Int) -> Unit,
    onPlayChange: (play: Boolean) -> Unit,
) {
    // Remembered so the open or closed state survives recomposition, but it resets to closed if
    // this composable leaves the composition.
    val showMenu = remember { mutableStateOf(false) }

    // Reruns only when the boolean flips; it also runs once on first composition with false, which
    // calls onPlayChange(true).
    LaunchedEffect(showMenu.value) {
        // If the menu is expanded we need to pause the video playback
        onPlayChange(!showMenu.value)
    }

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            modifier = Modifier
                .padding(4.dp)
                .clip(CircleShape)
                .testTag("VideoDetailBodyLandscapeSwapVideo")
                .clickable {
                    // Toggling rather than setting true lets a second tap on the pill close the
                    // menu as well.
                    showMenu.value = !showMenu.value
                },
            content = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(VideoDetailBodyTokens.switchCamPadding),
                    modifier = Modifier.padding(VideoDetailBodyTokens.switchCamPadding)
                ) {
                    Icon(
                        modifier = Modifier.size(VideoDetailBodyTokens.switchCamSize),
                        painter = painterResource(id = R.drawable.ic_video_camera),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                    // The label is one-based: index 0 is formatted as position 1, and the
                    // out-of-range index currentVideos.size is the "All" case.
                    Text(
                        text = if (selected == currentVideos.size) "All" else stringResource(id = R.string.camera_with_position, selected + 1),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = MaterialTheme.colorScheme.onPrimary,
                        )
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_down),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }
            },
            shape = CircleShape,
            color = Color.Transparent
        )
        // Dismissing by an outside tap or back only closes the menu; the LaunchedEffect then
        // resumes playback. The offset shifts the menu 40dp left of the pill.
        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = { showMenu.value = false },
            offset = DpOffset((-40).dp, 0.dp)
        ) {
            // Each item's index is its list position, the same value handed to onSelectCamera and
            // compared with `selected`.
            currentVideos.forEachIndexed { index, videoResponse ->
                DropdownMenuItem(
                    modifier = if (index == selected) {
                        Modifier
                            .testTag("DropdownMenuItem_selected_$videoResponse")
                            .background(MaterialTheme.colorScheme.surface)
                            .drawBehind {
                                drawLine(
                                    color = redLimit,
                                    start = Offset(0f, 0f),
                                    end = Offset(0f, size.height),
                                    strokeWidth = 6.dp.toPx()
                                )
                            }
                    } else {
                        Modifier
                            .testTag("DropdownMenuItem_$videoResponse")
                    },
                    text = {
                        Text(
                            stringResource(id = videoResponse.assignedFunction.formattedString),
                            modifier = Modifier.testTag("DropdownMenuItem_text"),
                            color = Color.Black
                        )
                    },
                    onClick = remember(onSelectCamera, index, videoResponse) {
                        {
                            // Closing the menu makes the LaunchedEffect resume playback once the
                            // state change is composed.
                            showMenu.value = false
                            onSelectCamera(index)
                            // The false flag and the assigned function's enum name are passed to
                            // the analytics event for a single-camera choice.
                            VideoAnalytics.logEvent(
                                AppAnalyticsEvent.EventDetailsSwitchCam(
                                    false,
                                    videoResponse.assignedFunction.name
                                )
                            )
                        }
                    },
                    enabled = index != selected
                )
            }

            // The "All" entry uses index currentVideos.size, one past the last video, so it never
            // collides with a video index; with an empty list it is index 0 and the only entry.
            DropdownMenuItem(
                modifier = if (currentVideos.size == selected) {
                    // Same highlight as a selected video item, applied when `selected` equals the
                    // list size.
                    Modifier
                        .testTag("DropdownMenuItem_selected_all_channels")
                        .background(MaterialTheme.colorScheme.surface)
                        .drawBehind {
                            drawLine(
                                color = redLimit,
                                start = Offset(0f, 0f),
                                end = Offset(0f, size.height),
                                strokeWidth = 6.dp.toPx()
                            )
                        }
                } else {
                    Modifier.testTag("DropdownMenuItem_all_channels")
                },
                text = {
                    Text(
                        text = "All",
                        color = Color.Black
                    )
                },
                onClick = remember(onSelectCamera, currentVideos) {
                    {
                        showMenu.value = false
                        // Passing the list size tells the caller to show all videos, matching the
                        // "All" check in the pill label.
                        onSelectCamera(currentVideos.size)
                        // Logged with the literal "All" in place of an assigned function name.
                        VideoAnalytics.logEvent(
                            AppAnalyticsEvent.EventDetailsSwitchCam(
                                false,
                                "All"
                            )
                        )
                    }
                },
                enabled = currentVideos.size != selected
            )
        }
    }
}
