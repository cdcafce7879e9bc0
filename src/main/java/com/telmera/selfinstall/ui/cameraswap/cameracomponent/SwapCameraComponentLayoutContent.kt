/*
 * Builds the content of a ConstraintLayout that puts a camera image on the left and, on the right,
 * either a camera list or a clickable title, depending on the UI state. On each composition it
 * resets the shared scope and links both references to each other. After composition it snapshots
 * the scope's constraints. The first snapshot seeds both the start and end states, and every later
 * snapshot goes through the channel.
 */
package com.telmera.selfinstall.ui.cameraswap.cameracomponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.telmera.selfinstall.ui.util.drawableSemantics
import kotlinx.coroutines.channels.Channel

internal class SwapCameraComponentLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val state: SwapCameraComponentUiState
) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only a source that is still Unknown is marked as Content, so a value already set
        // elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope before createRefs lets each pass declare its references and
        // constraints from scratch.
        scope.reset()
        val (imageId, textValueColumnId) = scope.createRefs()
        val cameraImageBoxConstraintAs = with(scope) {
            Modifier.constrainAs(imageId) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(textValueColumnId.start)
                // The image box's height is stretched between the parent's top and bottom, and
                // defaultMinSize below keeps it at least 114dp tall.
                height = Dimension.fillToConstraints
            }
        }
        // The image box asks for 40% of the available width and the text box for 60%, so together
        // they share the row.
        Box(
            modifier = cameraImageBoxConstraintAs
                .background(MaterialTheme.colorScheme.surfaceBright)
                .defaultMinSize(minHeight = 114.dp)
                .fillMaxWidth(0.4f),
            contentAlignment = Alignment.Center
        ) {
            // The content description reuses the camera title string, and the test tag plus
            // drawableSemantics let tests find the image and its drawable id.
            Image(
                painter = painterResource(id = state.cameraImage),
                contentDescription = stringResource(id = state.cameraTitle),
                modifier = Modifier
                    .testTag("swapInfoCameraImage")
                    .drawableSemantics(resId = state.cameraImage)
                    .padding(vertical = 16.dp)
                    .sizeIn(
                        minWidth = 50.dp,
                        minHeight = 50.dp,
                        maxWidth = 90.dp,
                        maxHeight = 100.dp
                    )
            )
        }
        val textValueColumnBoxConstraintAs = with(scope) {
            Modifier.constrainAs(textValueColumnId) {
                // The column is pinned to the image's top and bottom rather than the parent's, so
                // its height follows the image box.
                top.linkTo(imageId.top)
                bottom.linkTo(imageId.bottom)
                start.linkTo(imageId.end)
                end.linkTo(parent.end)
            }
        }
        // Padding comes before fillMaxWidth, so the 60% is taken from the width left after 8dp on
        // each side.
        Box(
            modifier = textValueColumnBoxConstraintAs
                .padding(
                    horizontal = 8.dp,
                    vertical = 16.dp
                )
                .fillMaxWidth(0.6f),
            contentAlignment = Alignment.TopStart
        ) {
            /*
            * Column beside the image which shows
            * the camera title and, depending on the state,
            * the camera list or a clickable title
            * */
            when (state) {
                is SwapCameraComponentUiState.CameraInfo -> {
                    SwapVehicleCameraComponent(
                        title = state.cameraTitle,
                        cameras = state.cameras
                    )
                }
                is SwapCameraComponentUiState.CameraTitleClickable -> {
                    SwapCameraTitleClickable(
                        title = state.cameraTitle,
                        onClick = state.onEvent
                    )
                }
                else -> {}
            }
        }
        // SideEffect runs after a successful composition, so the snapshot holds the constraints
        // just declared; cloning keeps it apart from the next reset.
        SideEffect {
            // The first pass seeds both sets; later passes send the new set through the channel
            val snapshot = RawConstraintSet(scope.containerObject.clone())
            // If either state is still null, both receive the same snapshot and nothing is sent.
            if (start.value == null || end.value == null) {
                start.value = snapshot
                end.value = start.value
            } else {
                // trySend is used because a side effect cannot suspend.
                channel.trySend(snapshot)
            }
        }
    }
}
