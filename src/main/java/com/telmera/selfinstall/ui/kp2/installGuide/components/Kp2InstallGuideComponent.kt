/*
 * Lays out one install-guide step: a top app bar with optional back and help actions, a scrolling
 * slot for caller-supplied content, and a Next button pinned to the bottom. Back handling, both
 * the system gesture and the bar's arrow, is wired to onBackEvent only when showBackButton is
 * true. The public composable builds the Scaffold and ConstraintLayout, then hands placement to a
 * private helper that extends ConstraintLayoutScope and so can only run inside that layout.
 */
package com.telmera.selfinstall.ui.kp2.installGuide.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.PrimaryButton

import com.telmera.selfinstall.ui.components.appbars.HelpAction
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Light and dark preview with no-op callbacks and empty content, left out of coverage reports.
 */
@ExcludeFromJacocoGeneratedReport
@PreviewLightDark
@Composable
private fun Kp2InstallGuidePreview() =
    VsiTheme {
        Kp2InstallGuideComponent(onBackEvent = {}, onHelpEvent = {}, onNextEvent = {}) { }
    }

@Composable
fun Kp2InstallGuideComponent(
    modifier: Modifier = Modifier,
    isNextEnabled: Boolean = true,
    showBackButton: Boolean = true,
    showHelpButton: Boolean = true,
    onBackEvent: () -> Unit,
    onHelpEvent: () -> Unit,
    onNextEvent: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Without this, a system back press is not intercepted here, matching the hidden app-bar
    // arrow.
    if (showBackButton) {
        BackHandler { onBackEvent() }
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            VzcAppBar(
                navigationAction = {
                    if (showBackButton) {
                        NavigateBackAction(onClick = onBackEvent)
                    }
                },
                actions = { if (showHelpButton) HelpAction(onClick = onHelpEvent) },
            )
        },
        content = { internalPadding ->
            ConstraintLayout(modifier = Modifier.padding(internalPadding).padding(horizontal = 16.dp).fillMaxSize()) {
                Kp2InstallGuideConstraintContent(content, isNextEnabled, onNextEvent)
            }
        },
    )
}

/**
 * The step's content scrolls in the space above the next button, which stays at the bottom.
 */
@Composable
private fun ConstraintLayoutScope.Kp2InstallGuideConstraintContent(
    content: @Composable () -> Unit,
    isNextEnabled: Boolean,
    onNextEvent: () -> Unit,
) {
    val (contentRef, nextButtonRef) = createRefs()
    Column(
        modifier = Modifier
            .constrainAs(contentRef) {
                top.linkTo(parent.top)
                // With both ends linked and fillToConstraints, the column's height is exactly the
                // gap above the button, so verticalScroll gets a bounded height and long content
                // scrolls rather than running behind the button.
                bottom.linkTo(nextButtonRef.top)
                height = Dimension.fillToConstraints
            }
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        content()
    }
    // Padding applied after constrainAs leaves a 16dp gap between the button and the bottom edge.
    PrimaryButton(
        modifier = Modifier
            .constrainAs(nextButtonRef) { bottom.linkTo(parent.bottom) }
            .padding(bottom = 16.dp)
            .testTag(Kp2InstallGuideTag.NEXT_BUTTON),
        text = stringResource(R.string.all_next),
        enabled = isNextEnabled,
        onClick = onNextEvent,
    )
}
