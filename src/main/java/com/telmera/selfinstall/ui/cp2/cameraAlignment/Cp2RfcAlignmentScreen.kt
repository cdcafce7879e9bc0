/*
 * Draws a stateless alignment screen: it renders the Cp2RfcAlignmentUiState it is given and
 * reports user actions upward through a single onEvent callback, keeping no state of its own. The
 * Scaffold supplies the app bar and padding and hands its body to Cp2RfcAlignmentLayout.
 * FooterComponent turns pager and Next button input into alignment events. A preview renders the
 * screen for each supplied state.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.common.SpringViewPager
import com.telmera.selfinstall.ui.common.SpringViewPagerEvent
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@Composable
fun Cp2RfcAlignmentScreen(
    modifier: Modifier = Modifier,
    state: Cp2RfcAlignmentUiState,
    onEvent: (Cp2RfcAlignmentEvent) -> Unit
) {
    // The app bar's navigation slot gets the same onEvent as the body, so its actions reach the
    // same handler as the rest of the screen.
    Scaffold(
        modifier = modifier.testTag("alignmentScreenContainer"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    Cp2RfcAlignmentAppBarContent(onEvent = onEvent)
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
            // The body receives the same state and callback unchanged, so all screen content draws
            // from one state object.
            Cp2RfcAlignmentLayout(state = state, onEvent = onEvent)
        }
    }
}

@Composable
internal fun FooterComponent(
    modifier: Modifier = Modifier,
    state: Cp2RfcAlignmentUiState,
    onEvent: (Cp2RfcAlignmentEvent) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val springViewModifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(vertical = 16.dp)

        // Pager events map one to one: NavigateBack becomes OnBackPage and NavigateForward becomes
        // OnForwardPage. The page count and current page are read from state rather than kept
        // here, so the indicator moves only when a new state arrives.
        SpringViewPager(
            modifier = springViewModifier,
            onEvent = { pagerEvent ->
                when (pagerEvent) {
                    is SpringViewPagerEvent.NavigateBack -> onEvent(Cp2RfcAlignmentEvent.OnBackPage)
                    is SpringViewPagerEvent.NavigateForward ->
                        onEvent(Cp2RfcAlignmentEvent.OnForwardPage)
                }
            },
            totalPages = state.totalPages,
            currentPage = state.currentPage
        )

        val buttonModifier = Modifier.testTag("alignmentNextButton").align(Alignment.CenterHorizontally)
        // Clicks send OnNext; when state.isNextButtonEnabled is false the button is disabled, and
        // its test tag lets UI tests find it.
        PrimaryButton(
            modifier = buttonModifier,
            text = stringResource(com.telmera.selfinstall.ui.R.string.all_next),
            enabled = state.isNextButtonEnabled,
            onClick = {
                onEvent.invoke(Cp2RfcAlignmentEvent.OnNext)
            }
        )
    }
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun Cp2AlignmentScreenPreview(@PreviewParameter(PreviewParams::class) state: Cp2RfcAlignmentUiState) {
    // The theme and surface give the preview the app's styling, and the empty onEvent makes taps
    // in the preview do nothing.
    VsiTheme {
        Surface {
            Cp2RfcAlignmentScreen(
                state = state,
                onEvent = {}
            )
        }
    }
}
