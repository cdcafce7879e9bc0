/*
 * Draws a paged instruction screen for the windshield step: an app bar with a back arrow, a
 * scrollable pager of title, subtitle, image and step text, and a footer with a page indicator and
 * a Next button. The screen keeps no state of its own. Everything it shows comes from
 * WindshieldUiState, and every user action becomes a WindshieldEvent passed to the single onEvent
 * callback. Pager moves become OnBackPage or OnForwardPage. System back and the app bar arrow both
 * become OnNavigationBack, and Next becomes OnNext. The caller must update the state, for example
 * currentPage, for the screen to change.
 */
package com.telmera.selfinstall.ui.cp2.windshield

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.LocalImageComponent
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.SpringViewPager
import com.telmera.selfinstall.ui.common.SpringViewPagerContainer
import com.telmera.selfinstall.ui.common.SpringViewPagerEvent
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@Composable
internal fun Cp2RfcWindshieldScreen(
    modifier: Modifier = Modifier,
    state: WindshieldUiState,
    onEvent: (WindshieldEvent) -> Unit,
) {
    // The system back gesture and the app bar arrow send the same event value, so the caller
    // handles both routes in one place.
    val backEvent = remember(onEvent) { WindshieldEvent.OnNavigationBack }
    // While this screen is composed, BackHandler takes over system back, so nothing is popped
    // until the caller reacts to OnNavigationBack.
    BackHandler { onEvent(backEvent) }
    Scaffold(
        modifier = modifier.testTag("windshieldScreenContainer"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    val navigateBack = remember(onEvent) { WindshieldEvent.OnNavigationBack }
                    NavigateBackAction(onClick = { onEvent(navigateBack) })
                },
            )
        },
    ) { paddingValues ->
        ConstraintLayout(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
        ) {
            // The pager is laid out relative to the footer, so both need references in the same
            // ConstraintLayout.
            val (footer, pager) = createRefs()
            // Turns the pager's generic back and forward events into screen events. It is
            // remembered with onEvent as the key, so the lambda is rebuilt only when the callback
            // changes. FooterComponent repeats the same mapping, so any change must be made in
            // both places.
            val onPagerEvent =
                remember(onEvent) {
                    { pagerEvent: SpringViewPagerEvent ->
                        when (pagerEvent) {
                            is SpringViewPagerEvent.NavigateBack -> onEvent(WindshieldEvent.OnBackPage)
                            is SpringViewPagerEvent.NavigateForward -> onEvent(WindshieldEvent.OnForwardPage)
                        }
                    }
                }
            SpringViewPagerContainer(
                modifier =
                    Modifier
                        .constrainAs(pager) {
                            // The pager runs from the parent's top to the footer's top. Together
                            // with fillToConstraints, its height is exactly the gap above the
                            // footer. Long content scrolls inside that gap instead of pushing the
                            // footer off screen.
                            top.linkTo(parent.top)
                            bottom.linkTo(footer.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            height = Dimension.fillToConstraints
                        }
                        .verticalScroll(rememberScrollState()),
                currentPage = state.currentPage,
                onEvent = onPagerEvent,
                content = {
                    HeadlineLarge(text = stringResource(id = R.string.windshield_title))
                    Spacer(modifier = Modifier.height(8.dp))
                    BodyLarge(text = stringResource(id = R.string.windshield_subtitle))
                    Spacer(modifier = Modifier.height(16.dp))
                    LocalImageComponent(
                        modifier = Modifier.testTag("windshieldLocalImage"),
                        imageRes = state.imageRes,
                        contentDescription = stringResource(id = R.string.windshield_subtitle),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    BodyLarge(
                        modifier = Modifier.padding(16.dp),
                        text = stringResource(id = state.stepDescription),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                },
            )
            // The footer gets the screen's own onEvent, so its Next button and indicator report
            // straight to the caller.
            FooterComponent(
                modifier =
                    Modifier
                        .constrainAs(footer) {
                            // The footer is anchored only to the bottom and sides. Its height
                            // therefore sets where the pager above it ends.
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            height = Dimension.fillToConstraints
                        }
                        .padding(bottom = 16.dp),
                state = state,
                onEvent = onEvent,
            )
        }
    }
}

/**
 * Stacks the page indicator above the Next button, both centred horizontally.
 */
@Composable
private fun FooterComponent(
    modifier: Modifier = Modifier,
    state: WindshieldUiState,
    onEvent: (WindshieldEvent) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val onPagerEvent =
            remember(onEvent) {
                { pagerEvent: SpringViewPagerEvent ->
                    when (pagerEvent) {
                        is SpringViewPagerEvent.NavigateBack -> onEvent(WindshieldEvent.OnBackPage)
                        is SpringViewPagerEvent.NavigateForward -> onEvent(WindshieldEvent.OnForwardPage)
                    }
                }
            }
        // The indicator shows totalPages entries with currentPage marked. Its back and forward
        // events are mapped the same way as the main pager's, so both controls move the same page.
        SpringViewPager(
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 16.dp),
            totalPages = state.totalPages,
            currentPage = state.currentPage,
            onEvent = onPagerEvent,
        )
        val onNext = remember(onEvent) { WindshieldEvent.OnNext }
        // enabled follows state.isNextButtonEnabled, so while it is false the button cannot send
        // OnNext.
        PrimaryButton(
            modifier =
                Modifier
                    .testTag("windshieldNextButton")
                    .align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.all_next),
            enabled = state.isNextButtonEnabled,
            onClick = { onEvent(onNext) },
        )
    }
}

/**
 * Renders the screen once for each state that PreviewParams supplies. The empty onEvent means taps
 * do nothing here, and the annotation keeps this function out of the Jacoco coverage report.
 */
@Composable
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
private fun WindshieldScreenPreview(
    @PreviewParameter(PreviewParams::class) state: WindshieldUiState,
) = VsiTheme {
    Surface {
        Cp2RfcWindshieldScreen(
            state = state,
            onEvent = {},
        )
    }
}
