/*
 * Builds the body of a constraint layout from two boxes, a camera image box and an info box, each
 * constrained against the other's reference. The body writes the shared content tracker first and
 * then resets the scope and creates its references. It also compares the helpers hash from before
 * and after building, and when the hash changes it runs onHelpersChanged once composition is
 * applied.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.telmera.selfinstall.ui.util.drawableSemantics

@Composable
internal fun SwapCameraInfoConstraintContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    state: SwapCameraComponentUiState
) {
    // Writing the tracker makes the measure policy run in the same pass as the content
    contentTracker.value = Unit
    // The hash is captured before reset so that helpers created while composing below can be
    // compared with the previous value.
    val localHelpersHashCode = scope.helpersHashCode
    // Resetting before createRefs means references are created afresh on each composition.
    scope.reset()
    with(scope) {
        val (cameraImageRef, cameraInfoRef) = createRefs()
        // Image box: 40% of the available width, at least 114dp tall, with its image centred.
        Box(
            modifier = Modifier
                .constrainAs(
                    cameraImageRef,
                    remember(cameraInfoRef) {
                        // Remembered with the info reference as key, so the constraint block is
                        // recreated only when that reference changes; the info box does the same
                        // with the image reference.
                        CameraImageConstraints(
                            cameraInfoRef
                        )
                    }
                )
                .background(MaterialTheme.colorScheme.surfaceBright)
                .defaultMinSize(minHeight = 114.dp)
                .fillMaxWidth(0.4f),
            contentAlignment = Alignment.Center
        ) {
            // Padded 16dp top and bottom and kept between 50x50dp and 90x100dp; the content
            // description reuses the camera title string resource.
            Image(
                painter = painterResource(
                    id = state.cameraImage
                ),
                contentDescription = stringResource(
                    id = state.cameraTitle
                ),
                modifier = Modifier
                    .testTag(SwapCameraInfoComponentTag.CAMERA_IMAGE)
                    .drawableSemantics(state.cameraImage)
                    .padding(0.dp, 16.dp)
                    .sizeIn(
                        50.dp,
                        50.dp,
                        90.dp,
                        100.dp
                    )
            )
        }
        // Info box holds the state-specific content, aligned top-start, with 8dp horizontal and
        // 16dp vertical padding.
        Box(
            modifier = Modifier
                .constrainAs(
                    cameraInfoRef,
                    remember(cameraImageRef) {
                        CameraInfoConstraints(
                            cameraImageRef
                        )
                    }
                )
                .padding(horizontal = 8.dp, vertical = 16.dp)
                .fillMaxWidth(0.6f),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the two states below draw anything; any other state leaves the info box empty.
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
    }
    // A change in the helpers needs a new measure pass
    if (scope.helpersHashCode != localHelpersHashCode) {
        // SideEffect runs the callback after this composition is applied, not while the content is
        // still being built.
        SideEffect(onHelpersChanged)
    }
}
