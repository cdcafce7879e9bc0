/*
 * Renders the windshield-cleaning step of the KP2 install guide as a stateless composable screen.
 * CleanWindshieldScreen puts a title, a step counter, an image and a two-item bullet list inside
 * Kp2InstallGuideComponent, which receives the back, help and next callbacks. Each user action is
 * turned into a Kp2InstallGuideEvent and passed up through onEvent. What is shown depends only on
 * step, totalSteps and isRightHandDrive from the CleanWindshield state.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.telmera.selfinstall.ui.common.LocalImageComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.Kp2InstallGuideComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Preview entry point that renders the screen once for each state from
 * CleanWindshieldPreviewParams, with events discarded.
 */
@ExhaustivePreview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun CleanWindshieldPreview(
    @PreviewParameter(CleanWindshieldPreviewParams::class) state: Kp2InstallGuideUiState.CleanWindshield
) {
    VsiTheme {
        Surface {
            CleanWindshieldScreen(state = state, onEvent = {})
        }
    }
}

@Composable
internal fun CleanWindshieldScreen(
    modifier: Modifier = Modifier,
    state: Kp2InstallGuideUiState.CleanWindshield,
    onEvent: (Kp2InstallGuideEvent) -> Unit
) {
    // Keying remember on onEvent keeps these lambdas stable across recompositions and rebuilds
    // them only when a different onEvent is passed.
    val onBack = remember(onEvent) { { onEvent(Kp2InstallGuideEvent.OnNavigationBack) } }
    val onHelp = remember(onEvent) { { onEvent(Kp2InstallGuideEvent.OnHelp) } }
    val onNext = remember(onEvent) { { onEvent(Kp2InstallGuideEvent.OnNext) } }
    // The bullet list reports the clicked URL as a String, which is wrapped in OnBulletClick
    // before being forwarded.
    val onBulletClick = remember(onEvent) { { url: String -> onEvent(Kp2InstallGuideEvent.OnBulletClick(url)) } }
    // The strings are read again on every recomposition, so they follow locale or configuration
    // changes.
    val bulletList = bulletListOf()

    Kp2InstallGuideComponent(
        modifier = modifier.testTag("cleanWindshieldScreenContainer"),
        onBackEvent = onBack,
        onHelpEvent = onHelp,
        onNextEvent = onNext
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeadlineLarge(text = stringResource(R.string.cleaning_windshield_title))
            // The step and totalSteps values are the format arguments of the steps string; for
            // example, step 2 and totalSteps 5 fill it with 2 and 5 in that order.
            BodyLarge(
                modifier = Modifier.testTag("cleanWindshieldStepsText"),
                text = stringResource(
                    R.string.kp2_install_guide_steps,
                    state.step,
                    state.totalSteps
                ),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
            LocalImageComponent(
                modifier = Modifier.testTag("cleanWindshieldImageContainer"),
                imageRes = if (state.isRightHandDrive) {
                    R.drawable.clean_windshield_rh
                } else {
                    R.drawable.clean_windshield
                },
                contentDescription = stringResource(R.string.cleaning_windshield_title)
            )
            Spacer(modifier = Modifier.height(16.dp))
            BulletListComponent(
                list = bulletList,
                onClick = onBulletClick
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * This function must be composable because stringResource only works during composition; the
 * bullets always appear in the order one, then two.
 */
@Composable
private fun bulletListOf() = listOf(
    AnnotatedString(stringResource(R.string.cleaning_windshield_bullet_one)),
    AnnotatedString(stringResource(R.string.cleaning_windshield_bullet_two))
)
