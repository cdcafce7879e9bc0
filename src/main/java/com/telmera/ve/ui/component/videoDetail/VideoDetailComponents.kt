package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.media3.exoplayer.ExoPlayer
import com.telmera.ve.R
import com.telmera.ve.data.model.CoachingStatusEnum
import com.telmera.ve.data.model.videoDetail.EventActivityEntry
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.AssignedFunctionEnum
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.Frame
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.VideosResponse
import com.telmera.ve.domain.exoplayer.PlayerStatusEnum

// Pieces of video detail that the screens call and no file holds, written from their callers.

/** A note of the event activity: its date, the author and the note text. */
@Composable
fun EventActivityNote(event: EventActivityEntry) {
    // A missing activityData or value shows an empty note text.
    EventActivityGenericMessage(event, event.activityData?.value.orEmpty())
}

/**
 * The coaching button of video detail. When the status can be chosen, a click opens the menu of the
 * other statuses; otherwise it asks for the sheet that tells why coaching is disabled.
 */
@Composable
fun CoachingFabWithMenu(
    coachingStatus: CoachingStatusEnum,
    loading: Boolean,
    fabExpanded: Boolean,
    shouldSkipChoosingStatus: Boolean,
    onStatusChanged: (CoachingStatusEnum) -> Unit,
    onBottomSheetRequest: () -> Unit,
) {
    var menuOpen by remember { mutableStateOf(false) }
    Box {
        // A tap opens the status menu only when shouldSkipChoosingStatus is true. Otherwise it
        // requests the bottom sheet.
        CoachingFab(
            currentStatus = coachingStatus,
            isLoading = loading,
            isExpanded = fabExpanded,
            hasMenu = false,
            isDark = isSystemInDarkTheme(),
            onClick = { if (shouldSkipChoosingStatus) menuOpen = true else onBottomSheetRequest() },
        )
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            // The current status is left out, so every item is a real change. The menu closes
            // before onStatusChanged runs.
            CoachingStatusEnum.entries.filter { it != coachingStatus }.forEach { status ->
                DropdownMenuItem(
                    text = { Text(stringResource(status.stringRes)) },
                    leadingIcon = { Icon(painterResource(status.iconRes), contentDescription = null) },
                    onClick = {
                        menuOpen = false
                        onStatusChanged(status)
                    },
                    modifier = Modifier.testTag("CoachingStatusMenuItem_${status.name}"),
                )
            }
        }
    }
}

/**
 * The camera tabs above the peripheral cameras' player: one per video and, last, all cameras
 * together (index videos.size).
 */
@Composable
fun VideoFunctionBar(
    modifier: Modifier = Modifier,
    videos: List<VideosResponse>,
    indexOfPlayer: Int,
    onChangeIndexOfPlayer: (Int) -> Unit,
) {
    // The index is capped at videos.size, the All tab. With 2 videos the tabs are 0, 1 and All at
    // 2. An index of 5 puts the indicator on 2, but no tab is marked selected. Negative values are
    // not clamped.
    ScrollableTabRow(selectedTabIndex = indexOfPlayer.coerceAtMost(videos.size), modifier = modifier.testTag("VideoFunctionBar")) {
        videos.forEachIndexed { index, video ->
            Tab(
                selected = index == indexOfPlayer,
                onClick = { onChangeIndexOfPlayer(index) },
                text = { Text(stringResource(video.assignedFunction.formattedString)) },
            )
        }
        // The All tab's index is always videos.size, one past the last camera.
        Tab(
            selected = indexOfPlayer == videos.size,
            onClick = { onChangeIndexOfPlayer(videos.size) },
            text = { Text(stringResource(R.string.event_details_video_player_label_all)) },
        )
    }
}

/**
 * One camera of the two-camera layout: the player with its label, overlay and controls. The flip
 * button mirrors this camera's picture; a tap on the picture plays or pauses both cameras.
 */
@Composable
fun VideoPlayerFlip(
    isLoading: Boolean,
    player: ExoPlayer?,
    assignedFunction: AssignedFunctionEnum?,
    playersStatus: PlayerStatusEnum,
    onCurrentFrameIndexChange: (Int) -> Unit,
    hasVideoLoaded: Boolean,
    isVideoAvailable: Boolean,
    currentEvent: Frame?,
    isExpanded: Boolean,
    onAssignedFunctionChange: (AssignedFunctionEnum) -> Unit,
    isPlaying: Boolean,
    onPlayingChange: (Boolean) -> Unit,
) {
    // Keyed on assignedFunction, so a different function passed in resets mirroring to false.
    var mirrored by remember(assignedFunction) { mutableStateOf(false) }
    // 1.78 is about 16/9: a 360dp wide slot gets a height of about 641dp / 3.2, roughly 202dp.
    VideoPlayerViewWithControls(
        // Each camera keeps the 16:9 box of the single camera, the full width of its slot.
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.78f)
            .clickable { onPlayingChange(!isPlaying) },
        player = player,
        assignedFunction = assignedFunction,
        playersStatus = if (isLoading || !hasVideoLoaded) PlayerStatusEnum.Loading else playersStatus,
        isExpired = !isVideoAvailable,
        isMirrored = mirrored,
        frame = currentEvent,
        showCameraFlip = true,
        onAssignedFunctionChange = {
            mirrored = !mirrored
            onAssignedFunctionChange(it)
        },
        isExpanded = isExpanded,
        onExpandedChange = { onCurrentFrameIndexChange(if (it) 1 else 0) },
    )
}
