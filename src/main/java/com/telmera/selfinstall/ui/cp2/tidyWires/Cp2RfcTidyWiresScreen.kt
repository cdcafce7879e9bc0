/*
 * Shows one step of a self-install flow in which the user is asked to tidy the wires. The step is
 * a scrollable column of text, an image and a learn-more link, with a Next button pinned to the
 * bottom beneath it. The screen keeps no state of its own and changes nothing itself. It reads
 * only the learn-more URL resource from the UI state and reports every user action to the caller
 * through onEvent, leaving navigation and link handling to the caller.
 */
package com.telmera.selfinstall.ui.cp2.tidyWires

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.LearnMoreComponent
import com.telmera.selfinstall.ui.common.LocalImageComponent
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Renders the screen inside the app theme with a default-constructed state and an event handler
 * that ignores all events, for previews only.
 */
@Composable
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
private fun Cp2TidyWiresScreenPreview() {
    VsiTheme {
        Cp2RfcTidyWiresScreen(
            state = Cp2RfcTidyWiresUiState(),
            onEvent = {}
        )
    }
}

/**
 * The system back gesture and the app bar back arrow both send the same OnNavigationBack event, so
 * the caller handles both ways of going back in one place.
 */
@Composable
fun Cp2RfcTidyWiresScreen(
    modifier: Modifier = Modifier,
    state: Cp2RfcTidyWiresUiState,
    onEvent: (Cp2RfcTidyWiresEvent) -> Unit
) {
    // Intercepts system back while this screen is composed so the default back behaviour does not
    // run and the caller decides what back does.
    BackHandler {
        onEvent(Cp2RfcTidyWiresEvent.OnNavigationBack)
    }
    Scaffold(
        modifier = modifier.testTag("tidyWiresScreenContainer"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    NavigateBackAction {
                        onEvent(Cp2RfcTidyWiresEvent.OnNavigationBack)
                    }
                }
            )
        },
        content = {
            ConstraintLayout(
                modifier = Modifier
                    .padding(it)
                    .padding(horizontal = 16.dp)
                    .fillMaxSize()
            ) {
                // The two references let the content column be laid out relative to the button
                // column, so the content ends where the buttons begin.
                val (buttonsRef, pagerRef) = createRefs()

                // Linking the bottom of this column to the top of the buttons, with
                // fillToConstraints height, bounds its height to the space left above the button.
                // The vertical scroll needs that bound so that long content scrolls instead of
                // pushing the button off screen.
                Column(
                    modifier = Modifier
                        .constrainAs(pagerRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(buttonsRef.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            height = Dimension.fillToConstraints
                        }
                        .verticalScroll(rememberScrollState())
                ) {
                    HeadlineLarge(
                        text = stringResource(id = R.string.tidy_wires_cp2_title)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    BodyLarge(
                        text = stringResource(id = R.string.tidy_wires_cp2_subtitle)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The subtitle string doubles as the image's accessibility description.
                    LocalImageComponent(
                        modifier = Modifier.testTag("tidyWiresLocalImage"),
                        imageRes = R.drawable.cp2_tidy_wires,
                        contentDescription = stringResource(id = R.string.tidy_wires_cp2_subtitle)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // stringResource can only be called during composition, so the URL is read
                    // here and captured by the click lambda below. If the state's resource id
                    // changes, the next recomposition captures the new URL.
                    val url = stringResource(id = state.learnMoreUrlRes)
                    LearnMoreComponent(
                        modifier = Modifier
                            .testTag("tidyWiresLearnMoreButton")
                            .align(Alignment.CenterHorizontally),
                        onClick = { onEvent(Cp2RfcTidyWiresEvent.OnLearnMore(url)) }
                    )
                    BodyLarge(
                        modifier = Modifier.padding(16.dp),
                        textAlign = TextAlign.Center,
                        text = stringResource(id = R.string.tidy_wires_footer),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }

                // This column is anchored to the parent's bottom edge with 16dp of bottom padding,
                // which keeps the Next button in a fixed place however much the content above
                // scrolls.
                Column(
                    modifier = Modifier
                        .constrainAs(buttonsRef) {
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            height = Dimension.fillToConstraints
                        }.padding(bottom = 16.dp)
                ) {
                    // Next sends only the OnNext event and carries no data, so the caller decides
                    // which step comes next.
                    PrimaryButton(
                        modifier = Modifier
                            .testTag("tidyWiresNextButton")
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.all_next),
                        onClick = { onEvent(Cp2RfcTidyWiresEvent.OnNext) }
                    )
                }
            }
        }
    )
}
