/*
 * Renders one install-guide step showing how to fit privacy covers, from a PrivacyCovers state,
 * and reports user actions through one onEvent callback. PrivacyCoversScreen hands back, help and
 * next handlers to Kp2InstallGuideComponent. It fills that component with a title, a step counter,
 * an image and a bullet list. The state's variant picks the title and the bullets, while
 * isRightHandDrive alone picks the image.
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
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideEvent.OnBulletClick
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideEvent.OnHelp
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideEvent.OnNavigationBack
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideEvent.OnNext
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.PrivacyCovers
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.PrivacyCovers.DriverFacing
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.PrivacyCovers.DualFacing
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.Kp2InstallGuideComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@Composable
fun PrivacyCoversScreen(
    modifier: Modifier = Modifier,
    state: PrivacyCovers,
    onEvent: (Kp2InstallGuideEvent) -> Unit,
) {
    // Each handler is remembered with onEvent as its key. The same lambda instance is passed down
    // across recompositions, and a new one is made only when the caller supplies a different
    // onEvent.
    val onBack = remember(onEvent) { { onEvent(OnNavigationBack) } }
    val onHelp = remember(onEvent) { { onEvent(OnHelp) } }
    val onNext = remember(onEvent) { { onEvent(OnNext) } }

    Kp2InstallGuideComponent(
        modifier = modifier.testTag("privacyCoversScreenContainer"),
        onBackEvent = onBack,
        onHelpEvent = onHelp,
        onNextEvent = onNext,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only DualFacing gets the dual title; DriverFacing and any other variant fall back to
            // the plain title. The same resource is reused below as the image's content
            // description.
            val titleRes: Int = if (state is DualFacing) {
                R.string.store_privacy_cover_dual_title
            } else {
                R.string.store_privacy_cover_title
            }
            HeadlineLarge(text = stringResource(titleRes))
            // The steps string is formatted with step and totalSteps as its two arguments in that
            // order, so a state with step 2 and totalSteps 5 fills 2 and then 5 into its
            // placeholders.
            BodyLarge(
                modifier = Modifier.testTag("privacyCoversStepsText"),
                text = stringResource(
                    R.string.kp2_install_guide_steps,
                    state.step,
                    state.totalSteps,
                ),
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(16.dp))

            LocalImageComponent(
                modifier = Modifier.testTag("privacyCoversImageContainer"),
                imageRes = if (state.isRightHandDrive) {
                    R.drawable.kp2_privacy_covers_rh
                } else {
                    R.drawable.kp2_privacy_covers
                },
                contentDescription = stringResource(titleRes),
            )

            Spacer(modifier = Modifier.height(16.dp))

            BulletListComponent(
                list = getBulletList(state),
                onClick = remember(onEvent) { { url: String -> onEvent(OnBulletClick(url)) } },
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun getBulletList(state: PrivacyCovers): List<AnnotatedString> {
    // DriverFacing yields four dfc bullets; every other variant, DualFacing included, yields the
    // three rfc bullets. The function is composable because stringResource can only be called
    // during composition.
    return if (state is DriverFacing) {
        listOf(
            AnnotatedString(stringResource(R.string.store_privacy_cover_dfc_bullet_one)),
            AnnotatedString(stringResource(R.string.store_privacy_cover_dfc_bullet_two)),
            AnnotatedString(stringResource(R.string.store_privacy_cover_dfc_bullet_three)),
            AnnotatedString(stringResource(R.string.store_privacy_cover_dfc_bullet_four)),
        )
    } else {
        listOf(
            AnnotatedString(stringResource(R.string.store_privacy_cover_rfc_bullet_one)),
            AnnotatedString(stringResource(R.string.store_privacy_cover_rfc_bullet_two)),
            AnnotatedString(stringResource(R.string.store_privacy_cover_rfc_bullet_three)),
        )
    }
}

/**
 * Renders the screen once for each state supplied by PrivacyCoversPreviewParams, with a no-op
 * onEvent so interactions do nothing.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun PrivacyCoversPreview(
    @PreviewParameter(PrivacyCoversPreviewParams::class)
    state: PrivacyCovers,
) {
    VsiTheme {
        Surface {
            PrivacyCoversScreen(
                state = state,
                onEvent = { },
            )
        }
    }
}
