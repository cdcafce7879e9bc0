/*
 * Renders the mounting-position step of the KP2 install guide: a title, a step counter, an
 * illustration, a bullet list and an info box, all wrapped in Kp2InstallGuideComponent, which
 * supplies the back, help and next actions. The screen keeps no state of its own. It reads
 * everything from the MountingPosition state it is given and turns every user action into a
 * Kp2InstallGuideEvent passed to onEvent. The state chooses the image by driving side, and chooses
 * the info text by whether it is the RoadFacing variant.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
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
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.LocalImageComponent
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.Kp2InstallGuideComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Renders the screen once for each MountingPosition that MountingPositionPreviewParams supplies,
 * with a no-op event handler, so every state variant can be seen.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun FindMountingPositionPreview(
    @PreviewParameter(MountingPositionPreviewParams::class)
    position: Kp2InstallGuideUiState.MountingPosition
) {
    VsiTheme {
        Surface {
            FindMountingPositionScreen(
                state = position,
                onEvent = {}
            )
        }
    }
}

@Composable
fun FindMountingPositionScreen(
    modifier: Modifier = Modifier,
    state: Kp2InstallGuideUiState.MountingPosition,
    onEvent: (Kp2InstallGuideEvent) -> Unit
) {
    // The tag is added onto the caller's modifier, so any modifiers the caller passed are kept
    // rather than replaced.
    val testModifier = modifier.testTag("findMountingPositionScreenContainer")

    Kp2InstallGuideComponent(
        modifier = testModifier,
        onBackEvent = { onEvent(Kp2InstallGuideEvent.OnNavigationBack) },
        onHelpEvent = { onEvent(Kp2InstallGuideEvent.OnHelp) },
        onNextEvent = { onEvent(Kp2InstallGuideEvent.OnNext) }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeadlineLarge(
                text = stringResource(R.string.mounting_position_title)
            )
            // state.step and state.totalSteps fill the string's format arguments in that order, so
            // step 2 of 5 becomes the resource text with 2 and 5 in place.
            BodyLarge(
                modifier = Modifier.testTag("findMountingPositionStepsText"),
                text = stringResource(
                    id = R.string.kp2_install_guide_steps,
                    state.step,
                    state.totalSteps
                ),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))

            // When isRightHandDrive is true the "_rh" image is shown, and otherwise the default
            // image; both use the title as their accessibility description.
            LocalImageComponent(
                modifier = Modifier.testTag("findMountingPositionImageContainer"),
                imageRes = if (state.isRightHandDrive) {
                    R.drawable.kp2_find_mounting_position_rh
                } else {
                    R.drawable.kp2_find_mounting_position
                },
                contentDescription = stringResource(R.string.mounting_position_title)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Whatever value the bullet list passes back on a click is wrapped unchanged in
            // OnBulletClick, so the caller decides what opening it means.
            BulletListComponent(
                list = getBulletList(),
                onClick = { url ->
                    onEvent(Kp2InstallGuideEvent.OnBulletClick(url))
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Only the RoadFacing subtype gets the rfc text. Every other MountingPosition subtype,
            // including any added later, falls through to the dual text.
            InfoSection(
                modifier = Modifier.testTag("findMountingPositionHelpInfoComponent"),
                resId = if (state is Kp2InstallGuideUiState.MountingPosition.RoadFacing) {
                    R.string.mounting_position_info_box_rfc
                } else {
                    R.string.mounting_position_info_box_dual
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Must be composable because stringResource reads the current composition's resources. The four
 * strings are rebuilt on each recomposition.
 */
@Composable
private fun getBulletList(): List<AnnotatedString> = listOf(
    AnnotatedString(stringResource(R.string.mounting_position_bullet_one)),
    AnnotatedString(stringResource(R.string.mounting_position_bullet_two)),
    AnnotatedString(stringResource(R.string.mounting_position_bullet_three)),
    AnnotatedString(stringResource(R.string.mounting_position_bullet_four))
)
