/*
 * Draws the CP2 confirmation screen as a scaffold with a top bar and constraint-laid content, with
 * an error dialog on top chosen by state.showDialog. The screen keeps no state of its own: back
 * presses, the top-bar action and dialog confirmations all go out through onEvent, and the caller
 * sends back a new state.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.DialogComponent
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Renders the screen once for each state from PreviewParams, with a no-op handler so interactions
 * do nothing.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
@Suppress("UnusedPrivateMember")
private fun ScreenPreview(
    @PreviewParameter(PreviewParams::class) state: Cp2ConfirmationUiState,
) {
    VsiTheme {
        Surface {
            Cp2ConfirmationScreen(state = state, onEvent = {})
        }
    }
}

@Composable
fun Cp2ConfirmationScreen(
    state: Cp2ConfirmationUiState,
    onEvent: (Cp2ConfirmationEvent) -> Unit,
) {
    // Catches the system back press and turns it into OnNavigationBack, so the caller decides what
    // back does.
    BackHandler {
        onEvent(Cp2ConfirmationEvent.OnNavigationBack)
    }

    ConfirmationScreenComponent(state = state, onEvent = onEvent)

    // The dialog comes after the main content, so it is drawn over it. Any showDialog value not
    // matched below shows no dialog.
    when (state.showDialog) {
        Cp2ConfirmationDialog.GENERIC_ERROR -> {
            DialogComponent(
                title = stringResource(R.string.alert_error_title),
                description = stringResource(R.string.could_not_assign_camera),
                confirmActionTitle = stringResource(R.string.try_again),
                onConfirmAction = { onEvent(Cp2ConfirmationEvent.OnTryAgain) },
            )
        }

        // Both dialogs confirm with OnTryAgain. Only their title and text differ, so both lead to
        // the same retry handling.
        Cp2ConfirmationDialog.ALREADY_ASSIGNED -> {
            DialogComponent(
                title = stringResource(R.string.confirmation_duplicate_assignment_alert_title),
                description = stringResource(R.string.confirmation_duplicate_assignment_alert_text),
                confirmActionTitle = stringResource(R.string.try_again),
                onConfirmAction = { onEvent(Cp2ConfirmationEvent.OnTryAgain) },
            )
        }

        else -> Unit
    }
}

@Composable
@Suppress("MagicNumber")
private fun ConfirmationScreenComponent(
    modifier: Modifier = Modifier,
    state: Cp2ConfirmationUiState,
    onEvent: (Cp2ConfirmationEvent) -> Unit,
) {
    // The "confirmationScreen" test tag lets UI tests find this screen. The top bar passes onEvent
    // to NavigateBackButton.
    Scaffold(
        modifier = modifier.testTag("confirmationScreen"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    NavigateBackButton(onEvent)
                },
            )
        },
    ) { innerPadding ->

        ConstraintLayout(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
        ) {

            // The content sits inside the scaffold's inner padding, so it clears the top bar, and
            // has an extra 16 dp side margin.
            ConfirmationConstraintContent(state = state, onEvent = onEvent)
        }
    }
}
