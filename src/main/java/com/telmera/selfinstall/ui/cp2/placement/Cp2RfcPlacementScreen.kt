/*
 * Builds the placement step screen: a scrollable column with a headline, subtitle, GIF, learn-more
 * link and footer sits above a Next button pinned to the bottom. The screen keeps no state of its
 * own. It reads only the learn-more string resource id from Cp2RfcPlacementUiState and reports
 * each user action upward through onEvent as a Cp2RfcPlacementEvent. The system back press and the
 * app bar's back arrow send the same OnNavigationBack event, so the caller handles both paths in
 * one place. LocalGifContainer wraps GifComponent with a fixed test tag and content description,
 * and the preview renders the screen with a default state and a no-op handler.
 */
package com.telmera.selfinstall.ui.cp2.placement

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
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
import com.telmera.selfinstall.ui.common.GifComponent
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.LearnMoreComponent
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.cp2.placement.Cp2RfcPlacementEvent.OnLearnMore
import com.telmera.selfinstall.ui.cp2.placement.Cp2RfcPlacementEvent.OnNavigationBack
import com.telmera.selfinstall.ui.cp2.placement.Cp2RfcPlacementEvent.OnNext
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@Composable
fun Cp2RfcPlacementScreen(
    modifier: Modifier = Modifier,
    state: Cp2RfcPlacementUiState,
    onEvent: (Cp2RfcPlacementEvent) -> Unit
) {
    // While this screen is in composition, BackHandler takes the back press away from the default
    // dispatcher, so the screen is not popped automatically; the caller decides what
    // OnNavigationBack does.
    BackHandler { onEvent(OnNavigationBack) }

    Scaffold(
        modifier = modifier.testTag("cp2PlacementScreenContainer"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    NavigateBackAction(
                        onClick = {
                            onEvent(OnNavigationBack)
                        }
                    )
                }
            )
        }
    ) { padding ->
        ConstraintLayout(
            modifier = Modifier
                .padding(padding)
                .padding(horizontal = 16.dp)
                .fillMaxSize()
        ) {
            // Each reference names one of the two columns, so the content column can link its
            // bottom to the top of the button column.
            val (button, content) = createRefs()
            // Scrollable Column constrained above the button, so overflowing content scrolls while the button stays at the bottom
            Column(
                modifier = Modifier
                    .constrainAs(content) {
                        top.linkTo(parent.top)
                        bottom.linkTo(button.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The content column's height is exactly the gap between the parent top
                        // and the button top; without this it would wrap its content and
                        // verticalScroll would have no bounded height to scroll within.
                        height = Dimension.fillToConstraints
                    }
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                HeadlineLarge(text = stringResource(R.string.placement_title))
                Spacer(modifier = Modifier.height(8.dp))
                BodyLarge(text = stringResource(R.string.placement_subtitle))
                Spacer(modifier = Modifier.height(16.dp))

                LocalGifContainer(gifRes = R.drawable.placement_wipers)

                Spacer(modifier = Modifier.height(16.dp))

                // stringResource is composable and cannot be called inside the onClick lambda, so
                // the URL is resolved here and captured; OnLearnMore carries the resolved text,
                // not the resource id.
                val learnMoreUrl = stringResource(state.learnMoreUrlRes)
                LearnMoreComponent(
                    modifier = Modifier
                        .testTag("cp2PlacementLearnMoreButton")
                        .align(Alignment.CenterHorizontally),
                    onClick = {
                        onEvent(OnLearnMore(learnMoreUrl))
                    }
                )
                BodyLarge(
                    modifier = Modifier.padding(top = 16.dp),
                    textAlign = TextAlign.Center,
                    text = stringResource(R.string.placement_footer),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Column(
                modifier = Modifier
                    .constrainAs(button) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                    }
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PrimaryButton(
                    modifier = Modifier
                        .testTag("cp2PlacementNextButton")
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.all_next),
                    onClick = { onEvent(OnNext) }
                )
            }
        }
    }
}

/**
 * Shows a drawable GIF at a given height, 200 unless the caller passes another value. The test tag
 * is appended to any modifier passed in, and it is the same for every call.
 */
@Composable
internal fun LocalGifContainer(
    modifier: Modifier = Modifier,
    height: Int = 200,
    @DrawableRes gifRes: Int
) {
    // The content description is always the alignment screen string, whichever gifRes is shown.
    GifComponent(
        modifier = modifier.testTag("cp2PlacementLocalImage"),
        height = height,
        gifRes = gifRes,
        contentDescription = stringResource(R.string.alignment_screen_description)
    )
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
@Suppress("UnusedPrivateMember")
private fun Cp2PlacementScreenPreview() {
    VsiTheme {
        // A default-constructed state supplies whatever learnMoreUrlRes it defaults to, and the
        // empty handler means taps in the preview do nothing.
        Cp2RfcPlacementScreen(
            state = Cp2RfcPlacementUiState(),
            onEvent = {}
        )
    }
}
