/*
 * Renders one step of the KP2 install guide: a title, a step counter, an image, three bullet items
 * and, for one state variant, an info box, all inside Kp2InstallGuideComponent. The screen keeps
 * no state of its own. Every user action, whether back, help, next or a bullet link, is sent out
 * as a Kp2InstallGuideEvent through the single onEvent lambda. The subtype of the LockCameraRfc
 * state decides which title is shown and whether the info box appears.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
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
import com.telmera.selfinstall.ui.common.LocalImageComponent
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.Kp2InstallGuideComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Preview fed by LockCameraRfcPreviewParams; onEvent is a no-op, so taps in the preview have no
 * effect.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun LockCameraRfcPreview(
    @PreviewParameter(LockCameraRfcPreviewParams::class) state: Kp2InstallGuideUiState.LockCameraRfc
) {
    VsiTheme {
        Surface {
            LockCameraRfcScreen(
                state = state,
                onEvent = {}
            )
        }
    }
}

@Composable
fun LockCameraRfcScreen(
    modifier: Modifier = Modifier,
    state: Kp2InstallGuideUiState.LockCameraRfc,
    onEvent: (Kp2InstallGuideEvent) -> Unit
) {
    // Each of the wrapper's back, help and next callbacks maps to exactly one event, so navigation
    // logic stays with the event handler.
    Kp2InstallGuideComponent(
        modifier = modifier.testTag(tag = "lockCameraRfcScreenContainer"),
        onBackEvent = { onEvent(Kp2InstallGuideEvent.OnNavigationBack) },
        onHelpEvent = { onEvent(Kp2InstallGuideEvent.OnHelp) },
        onNextEvent = { onEvent(Kp2InstallGuideEvent.OnNext) }
    ) {
        Column {
            // Only the RoadFacing subtype gets lock_camera_title and the info box; any other
            // LockCameraRfc subtype gets the dual title and no info box.
            val isRoadFacing = state is Kp2InstallGuideUiState.LockCameraRfc.RoadFacing
            val titleId =
                if (isRoadFacing) R.string.lock_camera_title else R.string.lock_camera_dual_rfc_title

            HeadlineLarge(text = stringResource(id = titleId))

            // state.step and state.totalSteps fill the format arguments of kp2_install_guide_steps
            // in that order, e.g. 2 and 5 for the second of five steps.
            BodyLarge(
                modifier = Modifier.testTag(tag = "lockCameraRfcStepsText"),
                text = stringResource(
                    id = R.string.kp2_install_guide_steps,
                    state.step,
                    state.totalSteps
                ),
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(16.dp))
            // contentDescription reuses titleId, so the image's accessibility label always matches
            // the heading above it.
            LocalImageComponent(
                modifier = Modifier.testTag(tag = "lockCameraRfcImageContainer"),
                imageRes = R.drawable.kp2_rfc_lock_camera,
                contentDescription = stringResource(titleId)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The url reported by BulletListComponent is passed unchanged into OnBulletClick.
            BulletListComponent(
                list = getBulletList(),
                onClick = { url -> onEvent(Kp2InstallGuideEvent.OnBulletClick(url)) }
            )
            Spacer(modifier = Modifier.height(16.dp))

            if (isRoadFacing) {
                InfoSection(
                    modifier = Modifier.testTag(tag = "lockCameraRfcHelpInfoComponent"),
                    resId = R.string.lock_camera_info_box
                )
                // This spacer is inside the branch, so the trailing gap appears only when the info
                // box is shown.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Composable
private fun getBulletList() = listOf(
    AnnotatedString(stringResource(R.string.lock_camera_rfc_bullet_one)),
    AnnotatedString(stringResource(R.string.lock_camera_rfc_bullet_two)),
    AnnotatedString(stringResource(R.string.lock_camera_rfc_bullet_three))
)
