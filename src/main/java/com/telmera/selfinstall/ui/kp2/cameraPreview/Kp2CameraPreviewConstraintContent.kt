/*
 * Builds the two children of a camera preview ConstraintLayout. One is a scrollable column holding
 * the title, the camera card, an angle-adjust button and an optional bottom sheet. It is
 * constrained against a button column that shows a next or previous button. User actions reach the
 * screen only through onEvent, via small forwarder objects, while showBottomSheet is state shared
 * with the toggle and dismiss actions. Each composition writes contentTracker, resets the scope
 * and recreates its references, then compares the helpers hash to decide whether onHelpersChanged
 * must run after composition.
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
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraCardPreviewComponent
import com.telmera.selfinstall.ui.kp2.cameraPreview.components.CameraAngleComponent
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the KP2 camera preview ConstraintLayout: a scrollable preview column above
 * the navigation button column.
 */
internal class Kp2CameraPreviewConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val state: Kp2CameraPreviewUiState,
    private val onEvent: (Kp2CameraPreviewUserIntent) -> Unit,
    private val sheetState: SheetState,
    private val showBottomSheet: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope
) : @Composable () -> Unit {
    @Suppress("CyclomaticComplexMethod", "CognitiveComplexMethod", "LongMethod")
    @Composable
    override fun invoke() {
        // Written on every composition, so code that observes contentTracker is tied to this
        // content being rerun; whether observers see a change depends on the state's equality
        // policy.
        contentTracker.value = Unit
        // The hash is read before reset() so the check at the end can tell whether this
        // composition produced different helpers than the previous one.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // After reset() the references are created afresh each time; destructuring order makes the
        // first one buttonContent and the second previewContent.
        val (buttonContent, previewContent) = scope.createRefs()
        val modifier = with(scope) {
            // The preview is constrained relative to buttonContent; keying remember on that
            // reference reuses the same constrain block until the reference changes.
            Modifier.constrainAs(
                ref = previewContent,
                constrainBlock = remember(buttonContent) { ConstrainToParent(buttonContent) }
            )
        }.fillMaxWidth()
            .verticalScroll(rememberScrollState())
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeadlineLarge(
                modifier = Modifier.testTag("kp2CameraPreviewTitleText"),
                text = stringResource(state.titleRes)
            )
            Spacer(modifier = Modifier.height(16.dp))

            CameraCardPreviewComponent(
                modifier = Modifier.testTag("kp2CameraPreviewPreviewComponent"),
                cameraState = state.cameraState,
                eventListener = remember(onEvent) { CameraCardEventForwarder(onEvent) }
            )
            Spacer(modifier = Modifier.height(16.dp))

            TertiaryButton(
                modifier = Modifier.testTag("kp2CameraPreviewAdjustAngleButton"),
                text = stringResource(R.string.kp2_camera_alignment_adjust_angle),
                onClick = remember { ToggleBottomSheet(showBottomSheet) }
            )
            // The sheet is part of the tree only while showBottomSheet is true; both the toggle
            // button and BottomSheetDismiss receive this same state.
            if (showBottomSheet.value) {
                CameraAngleComponent(
                    modifier = Modifier.testTag("kp2CameraPreviewAdjustAngleModal"),
                    sheetState = sheetState,
                    bulletList = getBulletList(state),
                    buttonOnClick = BottomSheetDismiss(
                        coroutineScope = coroutineScope,
                        sheetState = sheetState,
                        showBottomSheet = showBottomSheet
                    ),
                    eventListener = remember(onEvent) { BottomSheetEventForwarder(onEvent) }
                )
            }
        }
        Column(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = buttonContent,
                    constrainBlock = ConstrainToTop
                )
            }.padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // NONE omits the button entirely; NEXT selects the next label and any other value the
            // previous label, yet both send clicks through the same NextEventForwarder.
            if (state.position != Kp2CameraPreviewPosition.NONE) {
                PrimaryButton(
                    modifier = Modifier.testTag("kp2CameraPreviewNextButton")
                        .align(Alignment.CenterHorizontally),
                    text = if (state.position == Kp2CameraPreviewPosition.NEXT) {
                        stringResource(R.string.kp2_camera_preview_next)
                    } else {
                        stringResource(R.string.kp2_camera_preview_previous)
                    },
                    onClick = remember(onEvent) { NextEventForwarder(onEvent) }
                )
            }
        }
        // Notify the layout when helper references changed during this composition.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect delays onHelpersChanged until this composition is applied, instead of
            // running it in the middle of composing.
            SideEffect(onHelpersChanged)
        }
    }
}
