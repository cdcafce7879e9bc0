/*
 * Renders one install-guide step: a step counter, a live camera preview card, a bullet whose text
 * follows the unit setting, and a button that opens an angle-guide bottom sheet. Taps become
 * Kp2InstallGuideEvent values sent to the caller's onEvent. The one exception is the sheet's
 * visibility, which is kept in local state. Opening the sheet sets a flag. Closing it first awaits
 * the hide animation and then clears the flag.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraCardPreviewComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.CameraAngleComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.Kp2InstallGuideComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

import kotlinx.coroutines.launch

/**
 * Renders the screen once for each state supplied by CameraAlignmentRfcPreviewParams, with a no-op
 * onEvent so that taps in the preview do nothing.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
@Suppress("ModifierNotUsedAtRoot", "ModifierMissing")
private fun CameraAlignmentRfcPreview(
    @PreviewParameter(CameraAlignmentRfcPreviewParams::class) state: Kp2InstallGuideUiState.CameraAlignmentRfc
) {
    // Theme and Surface give the preview the app's colours and background.
    VsiTheme {
        Surface {
            CameraAlignmentRfcScreen(state = state, onEvent = {})
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CameraAlignmentRfcScreen(
    modifier: Modifier = Modifier,
    state: Kp2InstallGuideUiState.CameraAlignmentRfc,
    onEvent: (Kp2InstallGuideEvent) -> Unit,
) {
    // Sheet visibility is remembered here rather than held in the UI state, so the caller cannot
    // open or close the sheet. The flag resets to false whenever this screen leaves composition.
    var showBottomSheet by remember { mutableStateOf(false) }
    // Passing true skips the partially expanded state, so the sheet opens straight to full height.
    val sheetState = rememberModalBottomSheetState(true)
    // Needed because sheetState.hide() suspends. This scope is cancelled when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()

    // The wrapper supplies the back, help and next controls. Next can be pressed only while
    // state.isNextEnabled is true.
    Kp2InstallGuideComponent(
        modifier = modifier.testTag("cameraAlignmentRfcScreenContainer"),
        isNextEnabled = state.isNextEnabled,
        onBackEvent = { onEvent(Kp2InstallGuideEvent.OnNavigationBack) },
        onHelpEvent = { onEvent(Kp2InstallGuideEvent.OnHelp) },
        onNextEvent = { onEvent(Kp2InstallGuideEvent.OnNext) },
    ) {
        // Children stack from the top and align to the start edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title Text
            HeadlineLarge(text = stringResource(id = state.titleRes))

            // Text Step 1 of X
            BodyLarge(
                modifier = Modifier.testTag("cameraAlignmentRfcStepsText"),
                text = stringResource(id = R.string.kp2_install_guide_steps, state.step, state.totalSteps),
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Camera preview component
            CameraCardPreviewComponent(
                modifier = Modifier.testTag("cameraAlignmentRfcPreviewComponent"),
                state = state.cameraState,
                onRetry = { onEvent(Kp2InstallGuideEvent.OnCameraPreviewRetry) },
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Bullet List component
            BulletListComponent(
                list = getBulletList(state),
                onClick = { url: String -> onEvent(Kp2InstallGuideEvent.OnBulletClick(url)) }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Adjust camera angle
            TertiaryButton(
                modifier = Modifier.testTag("cameraAlignmentRfcAdjustAngleButton"),
                text = stringResource(id = R.string.kp2_camera_alignment_adjust_angle),
                onClick = { showBottomSheet = true },
            )

            // Adjust camera angle bottom sheet
            if (showBottomSheet) {
                // The trailing lambda receives the visibility the component asks for. It runs in a
                // coroutine because hiding animates.
                CameraAngleComponent(
                    modifier = Modifier,
                    sheetState = sheetState,
                    imageRes = R.drawable.kp2_rfc_adjust_angle
                ) { show: Boolean ->
                    scope.launch {
                        // When closing, the hide animation is awaited before the flag is cleared.
                        // Clearing the flag first would remove the sheet from composition before
                        // it could animate out.
                        if (!show) {
                            sheetState.hide()
                        }
                        // When show is true the flag is set at once and the sheet appears. When
                        // show is false this line runs only after the hide finishes.
                        showBottomSheet = show
                    }
                }
            }
        }
    }
}

@Composable
private fun getBulletList(rfc: Kp2InstallGuideUiState.CameraAlignmentRfc): List<AnnotatedString> {
    return listOf(
        AnnotatedString(
            text = stringResource(
                id = if (rfc.isImperial) {
                    // For example, when isImperial is true the bullet uses the imperial text;
                    // otherwise it uses the metric text.
                    R.string.kp2_rfc_camera_alignment_bullet_one_imperial
                } else {
                    R.string.kp2_rfc_camera_alignment_bullet_one_metric
                },
            )
        )
    )
}
