/*
 * Renders the device-assignment step as a Compose screen that is driven only by a
 * Cp4AssignDevicesUiState and reports user actions upward as Cp4AssignDevicesEvent values through
 * a single onEvent callback. It lists the cameras from the state's dvrUiModel, shows a sentence
 * naming the vehicle with the vehicle label in bold, and offers a Next button. Both the system
 * back gesture and the app bar's back action send the same OnNavigationBack event, so the caller
 * handles back in one place. An error dialog and a loading overlay are drawn over the content
 * according to two state flags.
 */
package com.telmera.selfinstall.ui.cp4.assignment

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.DialogComponent
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.LoadingComponent
import com.telmera.selfinstall.ui.common.PrimaryButton
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.components.complex.PeripheralCameraItem
import com.telmera.selfinstall.ui.components.text.Append
import com.telmera.selfinstall.ui.components.text.appendWithBold
import com.telmera.selfinstall.ui.cp4.assignment.Cp4AssignDevicesEvent.OnNavigationBack
import com.telmera.selfinstall.ui.cp4.assignment.Cp4AssignDevicesEvent.OnNextClicked
import com.telmera.selfinstall.ui.cp4.assignment.Cp4AssignDevicesEvent.OnTryAgainClicked
import com.telmera.selfinstall.ui.space16
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Renders one preview per state supplied by AssignDevicesPreviewParams; onEvent is a no-op, so
 * taps in the preview do nothing.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun Cp4AssignDevicesScreenPreview(
    @PreviewParameter(AssignDevicesPreviewParams::class)
    state: Cp4AssignDevicesUiState,
) {
    VsiTheme {
        Surface {
            Cp4AssignDevicesScreen(
                state = state,
                onEvent = {},
            )
        }
    }
}

@Composable
fun Cp4AssignDevicesScreen(
    modifier: Modifier = Modifier,
    state: Cp4AssignDevicesUiState,
    onEvent: (Cp4AssignDevicesEvent) -> Unit,
) {
    // Intercepts the system back press so it reaches the caller as OnNavigationBack, the same
    // event the app bar arrow sends.
    BackHandler { onEvent(OnNavigationBack) }
    Scaffold(
        modifier = modifier.testTag("assign_devices_screen"),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    NavigateBackAction(
                        onClick = { onEvent(OnNavigationBack) },
                    )
                },
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = space16)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HeadlineLarge(text = stringResource(R.string.evc_assign_devices_title))
                with(VzcColumnSpacer) { Spacer16() }
                // Emits one PeripheralCameraItem per camera in list order; with an empty list, the
                // vehicle text follows the title directly. cameraTypeText is a string resource
                // used both as the content description and as the headline, and the ESN is
                // formatted into a placeholder string.
                state.dvrUiModel.cameras.forEach {
                    PeripheralCameraItem(
                        imageRes = it.cameraImageRes,
                        contentDescriptionRes = it.cameraTypeText,
                        headlineTitle = stringResource(it.cameraTypeText),
                        supportingText = stringResource(
                            R.string.esn_placeholder_text,
                            it.esn,
                        ),
                    )
                }
                with(VzcColumnSpacer) { Spacer24() }
                // The Column aligns children to the start, so this Row overrides that alignment to
                // center the vehicle sentence horizontally.
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    AssignDevicesVehicleText(vehicleName = state.vehicleLabel)
                }

                Spacer(Modifier.weight(1f))

                // Next only emits OnNextClicked; whatever follows, including any loading or error,
                // comes back through the state.
                PrimaryButton(
                    modifier = Modifier.testTag("next_button"),
                    text = stringResource(R.string.all_next),
                    onClick = { onEvent(OnNextClicked) },
                )
                with(VzcColumnSpacer) { Spacer28() }
            }

            if (state.showError) {
                // Drawn after the Column, so it sits above the content. Its only action is Try
                // again, which sends OnTryAgainClicked. The dialog stays shown until the caller
                // sets showError to false.
                DialogComponent(
                    title = stringResource(R.string.alert_error_message),
                    description = stringResource(R.string.evc_assign_devices_error_content),
                    confirmActionTitle = stringResource(R.string.try_again),
                    onConfirmAction = { onEvent(OnTryAgainClicked) },
                )
            }
            if (state.isLoading) LoadingComponent()
        },
    )
}

@Composable
private fun AssignDevicesVehicleText(vehicleName: String) {
    // Builds the text added by Append, a space, the bold vehicle name and a period. For example,
    // with vehicleName "Van 7", the sentence ends in "Van 7." and only "Van 7" is bold.
    val annotatedText = buildAnnotatedString {
        Append(R.string.evc_assign_devices_content)
        append(" ")
        appendWithBold(vehicleName)
        append(".")
    }
    // Center alignment applies within the text's own bounds; the surrounding Row handles placing
    // the block on screen.
    BodyLarge(
        textAlign = TextAlign.Center,
        text = annotatedText,
    )
}
