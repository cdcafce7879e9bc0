/*
 * Renders the lock-camera step of the install guide for a LockCameraDfc state, inside the shared
 * guide frame that supplies back, help and next actions. Every tap becomes a Kp2InstallGuideEvent
 * passed to the single onEvent callback, so the caller owns navigation and state changes. The
 * title picked from the state subtype also serves as the image's content description. A preview
 * renders each parameter state in the theme.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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

@Composable
fun LockCameraDfcScreen(
    modifier: Modifier = Modifier,
    state: Kp2InstallGuideUiState.LockCameraDfc,
    onEvent: (Kp2InstallGuideEvent) -> Unit,
) {
    // Each remember keyed on onEvent keeps the same lambda instance across recompositions until
    // onEvent itself changes, so the frame is not handed new callback objects every time.
    Kp2InstallGuideComponent(
        modifier = modifier.testTag("lockCameraDfcScreenContainer"),
        onBackEvent = remember(onEvent) { { onEvent(Kp2InstallGuideEvent.OnNavigationBack) } },
        onHelpEvent = remember(onEvent) { { onEvent(Kp2InstallGuideEvent.OnHelp) } },
        onNextEvent = remember(onEvent) { { onEvent(Kp2InstallGuideEvent.OnNext) } },
    ) {
        Column {
            // Only DriverFacing gets the single-camera title; any other LockCameraDfc subtype
            // falls to the dual title, so a new subtype shows the dual wording unless a branch is
            // added.
            val titleRes = when (state) {
                is Kp2InstallGuideUiState.LockCameraDfc.DriverFacing ->
                    R.string.lock_camera_title

                else -> R.string.lock_camera_dual_dfc_title
            }
            HeadlineLarge(text = stringResource(titleRes))

            // The format string receives step then totalSteps in that order, so step 3 of 7 fills
            // the first two placeholders with 3 and 7.
            BodyLarge(
                modifier = Modifier.testTag("lockCameraDfcStepsText"),
                fontWeight = FontWeight.Bold,
                text = stringResource(R.string.kp2_install_guide_steps, state.step, state.totalSteps),
            )

            Spacer(Modifier.height(16.dp))

            LocalImageComponent(
                modifier = Modifier.testTag("lockCameraDfcImageContainer"),
                imageRes = R.drawable.kp2_dfc_lock_camera,
                contentDescription = stringResource(titleRes),
            )

            Spacer(Modifier.height(16.dp))

            // A clicked bullet's url is forwarded unchanged inside OnBulletClick.
            BulletListComponent(
                list = getBulletList(),
                onClick = remember(onEvent) {
                    { url -> onEvent(Kp2InstallGuideEvent.OnBulletClick(url)) }
                },
            )

            Spacer(Modifier.height(16.dp))

            InfoSection(
                modifier = Modifier.testTag("lockCameraDfcHelpInfoComponent"),
                resId = R.string.lock_camera_info_box,
            )

            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Must be composable because stringResource reads the current composition; the list order sets the
 * bullet order and carries no styling.
 */
@Composable
private fun getBulletList(): List<AnnotatedString> = listOf(
    AnnotatedString(stringResource(R.string.lock_camera_dfc_bullet_one)),
    AnnotatedString(stringResource(R.string.lock_camera_dfc_bullet_two)),
)

/**
 * The preview passes a no-op handler, so every event is dropped.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun LockCameraDfcPreview(
    @PreviewParameter(LockCameraDfcPreviewParams::class)
    state: Kp2InstallGuideUiState.LockCameraDfc,
) {
    VsiTheme {
        Surface {
            LockCameraDfcScreen(
                state = state,
                onEvent = {},
            )
        }
    }
}
