/*
 * Shows the install-guide step for removing the side panel, with media and bullet text chosen by
 * which RemoveSidePanel variant the state holds. RemoveSidePanelScreen wraps its content in
 * Kp2InstallGuideComponent and turns that component's back, help and next taps into
 * OnNavigationBack, OnHelp and OnNext events on the one onEvent callback. The content column
 * stacks the title, the step counter, the media from MediaComponent and the bullets from
 * getBulletList, all read from the same state. A preview renders the screen once for each state
 * from RemoveSidePanelPreviewParams, with events ignored.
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
import com.telmera.selfinstall.ui.common.GifComponent
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.LocalImageComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.BulletListComponent
import com.telmera.selfinstall.ui.kp2.installGuide.components.Kp2InstallGuideComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@Composable
fun RemoveSidePanelScreen(
    modifier: Modifier = Modifier,
    state: Kp2InstallGuideUiState.RemoveSidePanel,
    onEvent: (Kp2InstallGuideEvent) -> Unit,
) {
    Kp2InstallGuideComponent(
        modifier = modifier.testTag("removeSidePanelScreenContainer"),
        onBackEvent = { onEvent(Kp2InstallGuideEvent.OnNavigationBack) },
        onHelpEvent = { onEvent(Kp2InstallGuideEvent.OnHelp) },
        onNextEvent = { onEvent(Kp2InstallGuideEvent.OnNext) },
    ) {
        Column {
            HeadlineLarge(
                text = stringResource(R.string.side_panel_title),
            )
            // The step counter fills the kp2_install_guide_steps format with state.step first and
            // state.totalSteps second, so step 2 of 5 passes 2 then 5.
            BodyLarge(
                modifier = Modifier.testTag("removeSidePanelStepsText"),
                text = stringResource(
                    R.string.kp2_install_guide_steps,
                    state.step,
                    state.totalSteps,
                ),
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(16.dp))
            MediaComponent(
                modifier = Modifier.testTag("removeSidePanelImageContainer"),
                state = state,
            )
            Spacer(Modifier.height(16.dp))
            // getBulletList is composable because it reads string resources, so it is called here
            // during composition and rebuilt on each recomposition.
            BulletListComponent(list = getBulletList(state)) {}
            Spacer(Modifier.height(16.dp))
        }
    }
}

@Composable
fun MediaComponent(
    modifier: Modifier = Modifier,
    state: Kp2InstallGuideUiState.RemoveSidePanel,
) {
    // Every variant uses the title string as the media's accessibility description.
    val contentDescription = stringResource(R.string.side_panel_title)
    // Road-facing and dual-facing show a still image, while driver-facing passes the same imageRes
    // field to GifComponent to play an animation.
    when (state) {
        is Kp2InstallGuideUiState.RemoveSidePanel.RoadFacing -> {
            LocalImageComponent(
                modifier = modifier,
                imageRes = state.imageRes,
                contentDescription = contentDescription,
            )
        }

        is Kp2InstallGuideUiState.RemoveSidePanel.DualFacing -> {
            LocalImageComponent(
                modifier = modifier,
                imageRes = state.imageRes,
                contentDescription = contentDescription,
            )
        }

        is Kp2InstallGuideUiState.RemoveSidePanel.DriverFacing -> {
            GifComponent(
                modifier = modifier,
                gifRes = state.imageRes,
                contentDescription = contentDescription,
            )
        }
    }
}

/**
 * Road-facing and dual-facing share one pair of bullets and driver-facing has its own pair, each
 * as two AnnotatedStrings with no styling. This when has no else branch, so a new RemoveSidePanel
 * variant will not compile until it gets a case here.
 */
@Composable
fun getBulletList(state: Kp2InstallGuideUiState.RemoveSidePanel): List<AnnotatedString> =
    when (state) {
        is Kp2InstallGuideUiState.RemoveSidePanel.RoadFacing,
        is Kp2InstallGuideUiState.RemoveSidePanel.DualFacing,
        -> {
            listOf(
                AnnotatedString(stringResource(R.string.side_panel_bullet_one)),
                AnnotatedString(stringResource(R.string.side_panel_bullet_two)),
            )
        }

        is Kp2InstallGuideUiState.RemoveSidePanel.DriverFacing -> {
            listOf(
                AnnotatedString(stringResource(R.string.side_panel_dfc_bullet_one)),
                AnnotatedString(stringResource(R.string.side_panel_dfc_bullet_two)),
            )
        }
    }

@Composable
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
private fun RemoveSidePanelPreview(
    @PreviewParameter(RemoveSidePanelPreviewParams::class) panel: Kp2InstallGuideUiState.RemoveSidePanel,
) {
    // VsiTheme and Surface supply the theme and background the screen would get inside the app.
    VsiTheme {
        Surface {
            RemoveSidePanelScreen(
                state = panel,
                onEvent = {},
            )
        }
    }
}
