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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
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
 * Renders the screen once for each state from PreviewParams, with no-op events, inside the app
 * theme.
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
    // System back is routed through onEvent rather than popping the screen directly, so the caller
    // decides what leaving this screen means.
    BackHandler {
        onEvent(Cp2ConfirmationEvent.OnNavigationBack)
    }

    ConfirmationScreenComponent(state = state, onEvent = onEvent)

    // Both error dialogs offer only a retry and send OnTryAgain, so they are dismissed when the
    // state changes, not by this screen. Any other showDialog value draws no dialog.
    when (state.showDialog) {
        Cp2ConfirmationDialog.GENERIC_ERROR -> {
            DialogComponent(
                title = stringResource(R.string.alert_error_title),
                bodyText = stringResource(R.string.could_not_assign_camera),
                primaryButtonLabel = stringResource(R.string.try_again),
                onPrimaryButtonClick = { onEvent(Cp2ConfirmationEvent.OnTryAgain) },
            )
        }

        Cp2ConfirmationDialog.ALREADY_ASSIGNED -> {
            DialogComponent(
                title = stringResource(R.string.confirmation_duplicate_assignment_alert_title),
                bodyText = stringResource(R.string.confirmation_duplicate_assignment_alert_text),
                primaryButtonLabel = stringResource(R.string.try_again),
                onPrimaryButtonClick = { onEvent(Cp2ConfirmationEvent.OnTryAgain) },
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
    // The test tag lets UI tests find this screen.
    Scaffold(
        modifier = modifier.testTag("confirmationScreen"),
        topBar = {
            VzcAppBar(
                topBarContent = {
                    ConfirmationAppBarContent(onEvent)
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

            val (cameraIconRef, titleRef, infoRef) = createRefs()

            // The camera image is decorative here: it is drawn at half opacity and hidden from
            // accessibility, so screen readers go straight to the information text.
            Column(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .alpha(.5f)
                    .semantics {
                        hideFromAccessibility()
                    }
                    .constrainAs(cameraIconRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
            ) {
                // isScanningPan picks the long variant of the camera image.
                CameraImage(isLong = state.isScanningPan)
            }

            Column(
                modifier = Modifier.constrainAs(titleRef) {
                    // The text block hangs below the icon, while the buttons below are pinned to
                    // the parent's bottom; nothing links the two, so on short screens they can
                    // overlap.
                    top.linkTo(cameraIconRef.bottom, margin = 35.dp)
                },
                verticalArrangement = Arrangement.Center,
            ) {
                InformationText(state = state, onEvent = onEvent)
            }

            Column(
                modifier = Modifier.constrainAs(infoRef) {
                    bottom.linkTo(parent.bottom, margin = 0.dp)
                },
                verticalArrangement = Arrangement.spacedBy(18.dp),
            ) {
                PrimaryButton(
                    text = if (state.showTryAgain) {
                        stringResource(R.string.try_again)
                    } else {
                        stringResource(R.string.yes)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onEvent(
                            if (state.showTryAgain) {
                                Cp2ConfirmationEvent.OnTryAgain
                            } else {
                                Cp2ConfirmationEvent.OnYes
                            },
                        )
                    },
                )
                // The outlined retake button appears only while the primary button reads "yes";
                // once a retry is offered, retaking the image is not available.
                if (!state.showTryAgain) {
                    PrimaryOutlinedButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.retake_image),
                        onClick = {
                            onEvent(Cp2ConfirmationEvent.OnRetakeImage)
                        },
                    )
                }
            }
        }
    }
}
