/*
 * Lays out a camera preview screen as the content of a constraint layout: a scrolling column with
 * the title, camera card, angle button and optional angle bottom sheet, stacked above a bottom
 * column holding a next or previous button. The caller owns every MutableState passed in. Writing
 * contentTracker and resetting the shared scope on each composition lets a measure policy reading
 * the same tracker rebuild constraints from fresh refs. User actions leave through onEvent, except
 * opening and closing the angle sheet, which is held in showBottomSheet.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraCardPreviewComponent
import com.telmera.selfinstall.ui.kp2.cameraPreview.components.CameraAngleComponent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("UnusedPrivateMember", "LongMethod", "LongParameterList")
private fun ConstraintLayout(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<Any>,
    start: MutableState<Any?>,
    end: MutableState<Any?>,
    state: Kp2CameraPreviewUiState,
    onEvent: (Kp2CameraPreviewEvent) -> Unit,
    sheetState: SheetState,
    showBottomSheet: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
) {
    // Writing this state invalidates anything that reads it, so a measure policy reading
    // contentTracker remeasures whenever this content recomposes.
    contentTracker.value = Unit

    // Only an unset source is switched to Content; a value that is already set is left alone.
    if (compositionSource.value === CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clearing the scope before createRefs means refs and constraints come only from this pass, so
    // ones from an earlier composition do not pile up.
    scope.reset()

    with(scope) {
        val (titleText, mainContainer) = createRefs()
        // Keyed on the titleText ref, so the lambda is rebuilt when that ref changes. It stretches
        // the scrolling column from the parent top down to the top of whatever is constrained as
        // titleText.
        val titleTextConstraints = remember<ConstrainScope.() -> Unit>(titleText) {
            {
                top.linkTo(parent.top)
                bottom.linkTo(titleText.top)
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .constrainAs(mainContainer, titleTextConstraints)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            HeadlineLarge(
                text = stringResource(id = state.titleRes),
                modifier = Modifier.testTag("kp2CameraPreviewTitleText"),
            )

            Spacer(modifier = Modifier.height(16.dp))

            CameraCardPreviewComponent(
                modifier = Modifier.testTag("kp2CameraPreviewPreviewComponent"),
                cameraPreviewState = state.cameraState,
                onCardClick = remember(onEvent) { { onEvent(Kp2CameraPreviewEvent.OnSelectImageEvent) } },
            )

            Spacer(modifier = Modifier.height(16.dp))

            TertiaryButton(
                modifier = Modifier.testTag("kp2CameraPreviewAdjustAngleButton"),
                text = stringResource(id = R.string.kp2_camera_alignment_adjust_angle),
                onClick = remember {
                    {
                        // This only opens the sheet; closing goes through onDismiss below.
                        showBottomSheet.value = true
                    }
                },
            )

            // The sheet is composed only while the flag is true; when it is false,
            // CameraAngleComponent leaves composition entirely.
            if (showBottomSheet.value) {
                CameraAngleComponent(
                    modifier = Modifier.testTag("kp2CameraPreviewAdjustAngleModal"),
                    sheetState = sheetState,
                    bulletItems = state.getBulletList(),
                    onDismiss = { _ ->
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            // The flag is cleared only after the hide job completes and the sheet
                            // reports it is no longer visible, so the sheet is not removed partway
                            // through hiding.
                            if (!sheetState.isVisible) {
                                showBottomSheet.value = false
                            }
                        }
                    },
                    onAngleSelected = remember(onEvent) {
                        { angle: CameraAngle ->
                            onEvent(Kp2CameraPreviewEvent.UpdateCameraAngle(cameraAngle = angle))
                        }
                    },
                )
            }
        }

        val bottomAnchorConstraints: ConstrainScope.() -> Unit = {
            bottom.linkTo(parent.bottom)
        }
        // This bottom column is the one bound to the titleText ref and pinned to the parent
        // bottom, so the scrolling column above ends where this column begins.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .constrainAs(titleText, bottomAnchorConstraints)
                .padding(bottom = 16.dp),
        ) {
            // With NONE the bottom column stays empty. NEXT shows the next label and any other
            // value shows the previous label, yet both send OnNextEvent.
            if (state.position != Kp2CameraPreviewPosition.NONE) {
                PrimaryButton(
                    modifier = Modifier
                        .testTag("kp2CameraPreviewNextButton")
                        .align(Alignment.CenterHorizontally),
                    text = if (state.position == Kp2CameraPreviewPosition.NEXT) {
                        stringResource(id = R.string.kp2_camera_preview_next)
                    } else {
                        stringResource(id = R.string.kp2_camera_preview_previous)
                    },
                    onClick = remember(onEvent) { { onEvent.invoke(Kp2CameraPreviewEvent.OnNextEvent) } },
                )
            }
        }
    }
    // SideEffect runs after each applied composition, so the scope is offered only once its
    // constraints are in place. Remembering on scope and channel keeps one effect lambda across
    // passes.
    SideEffect(
        effect = remember(scope, channel) {
            {
                // Passes the constraints of this composition on once it has been applied
                if (start.value != null && end.value != null) {
                    // trySend does not suspend, so this returns at once even when the channel
                    // cannot take the scope.
                    channel.trySend(scope)
                }
            }
        },
    )
}
