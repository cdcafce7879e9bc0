package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraCardPreviewComponent

/**
 * Body of a ConstraintLayout holding a scrollable content column above a fixed bottom column with
 * the recommendations and next buttons.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val state: Cp2DfcAlignmentUiState,
    private val onEvent: (Cp2DfcAlignmentEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker marks it as read by this content, so a change to the state
        // recomposes this block.
        contentTracker.value = Unit
        // Captured before reset so the new helper set can be compared with the old one below.
        val helpersHashCode = scope.helpersHashCode
        // Refs must be cleared before createRefs, or each recomposition would add new refs instead
        // of reusing the two.
        scope.reset()
        // The order is fixed: the first ref is the bottom column, the second the scrolling
        // content.
        val (bottom, content) = scope.createRefs()
        Column(
            modifier =
                with(scope) {
                    // The content column is constrained against the bottom ref, so it fills the
                    // space left above the buttons.
                    Modifier
                        .constrainAs(
                            ref = content,
                            constrainBlock = referenceConstraints(bottom),
                        )
                }.verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeadlineLarge(
                text = stringResource(R.string.alignment_camera_driver_title),
                modifier = Modifier.testTag(Cp2DfcAlignmentScreenTag.TITLE),
            )
            Spacer(Modifier.height(space = 8.dp))
            BodyLarge(text = stringResource(R.string.alignment_camera_driver_subtitle))
            Spacer(Modifier.height(space = 16.dp))
            // The camera card shows only in the CameraPreview state; other states show just the
            // title and subtitle.
            if (state is Cp2DfcAlignmentUiState.CameraPreview) {
                CameraCardPreviewComponent(
                    cameraState = state.cameraState,
                    onBackCameraClicked = onCameraPreviewClick(onEvent),
                )
            }
        }
        Column(
            modifier =
                with(scope) {
                    Modifier
                        .constrainAs(ref = bottom, constrainBlock = titleConstraints)
                }.padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The link is read from resources here and passed with the click event, so the handler
            // does not resolve it.
            val recommendationsUrl = stringResource(R.string.placement_recommendations_url)
            TertiaryButton(
                modifier =
                    Modifier
                        .testTag(Cp2DfcAlignmentScreenTag.RECOMMENDATIONS_BUTTON)
                        .align(alignment = Alignment.CenterHorizontally),
                text = stringResource(R.string.placement_recommendations_label),
                onClick = onRecommendationsClick(onEvent, recommendationsUrl),
            )
            Spacer(Modifier.height(space = 16.dp))
            PrimaryButton(
                modifier =
                    Modifier
                        .testTag(Cp2DfcAlignmentScreenTag.NEXT_BUTTON)
                        .align(alignment = Alignment.CenterHorizontally),
                enabled = state.isNextButtonEnabled(),
                text = stringResource(R.string.all_next),
                onClick = onNextClick(onEvent),
            )
        }
        // Report helper changes once this composition has been applied
        if (scope.helpersHashCode != helpersHashCode) {
            // Runs only when the helper hash differs from the value read before reset.
            SideEffect(onHelpersChanged)
        }
    }
}
