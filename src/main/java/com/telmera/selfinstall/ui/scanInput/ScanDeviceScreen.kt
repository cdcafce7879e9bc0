/*
 * Draws the barcode scanning screen from a ScanDeviceUiState and reports every user action upward
 * as a ScanDeviceEvent, holding no state of its own. The caller keeps the state. The screen sends
 * OnStart once when it enters composition, and it also reports back presses from both the system
 * and the app bar, found barcodes, torch and manual entry taps, and dialog choices. A
 * ConstraintLayout stacks the header, the scanner and the action row, with the scanner stretched
 * to the height left between them. Any dialog the state asks for is drawn over the scaffold.
 */
package com.telmera.selfinstall.ui.scanInput

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.telmera.composeComponents.components.buttons.VzcButton
import com.telmera.composeComponents.components.buttons.VzcTextButton
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.common.DialogComponent
import com.telmera.selfinstall.ui.common.HeadlineSmall
import com.telmera.selfinstall.ui.common.LabelLarge
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.vzcidentify.ui.CameraPreviewComponent

/**
 * Scan screen: the instructions on top, the barcode scanner in the space between them and the
 * actions (torch, manual entry) at the bottom, and the dialog the state asks for.
 */
@Composable
internal fun ScanDeviceScreen(
    uiState: ScanDeviceUiState,
    modifier: Modifier = Modifier,
    onEvent: (ScanDeviceEvent) -> Unit,
) {
    // Intercepts the system back gesture so that it reaches the caller as the same event as the
    // app bar arrow.
    BackHandler { onEvent(ScanDeviceEvent.OnBackPressed) }
    // Keyed on Unit, this runs once per entry into composition, not on every recomposition with
    // new state.
    LaunchedEffect(Unit) { onEvent(ScanDeviceEvent.OnStart) }

    // The test tag on the container lets UI tests find the screen; the remembered back lambda
    // stays the same instance while onEvent is unchanged, so the app bar is spared needless
    // recomposition.
    Scaffold(
        modifier = modifier.testTag(ScannerScreenTag.SCREEN_CONTAINER),
        topBar = {
            VzcAppBar(
                navigationAction = {
                    NavigateBackAction(onClick = remember(onEvent) { { onEvent(ScanDeviceEvent.OnBackPressed) } })
                }
            )
        },
    ) { contentPadding ->
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
        ) {
            // Three references tie the header, the scanner and the action row together for the
            // constraints below.
            val (header, scanner, actions) = createRefs()

            Column(
                modifier = Modifier
                    .constrainAs(header) { top.linkTo(parent.top) }
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                HeadlineSmall(text = stringResource(R.string.scan_screen_scan_instruction_1))
                BodyMedium(text = stringResource(R.string.scan_screen_scan_instruction_2))
                // The help text is clickable and asks the caller to show the barcode instructions.
                LabelLarge(
                    modifier = Modifier
                        .testTag(ScannerScreenTag.SCANNER_HELP)
                        .clickable { onEvent(ScanDeviceEvent.OnBarcodeInstructionPressed) },
                    text = stringResource(R.string.identify_device_instruction_barcode_qr),
                    fontWeight = FontWeight.Bold,
                )
            }

            // The preview's own state comes from uiState, and every batch of barcodes it detects
            // is forwarded as OnBarcodesFound.
            CameraPreviewComponent(
                uiState = uiState.scannerPreviewState,
                modifier = Modifier
                    .constrainAs(scanner) {
                        // Linking the top to the header's bottom and the bottom to the action
                        // row's top, with fillToConstraints, gives the preview exactly the
                        // leftover height; a taller header shrinks the preview instead of
                        // overlapping it.
                        top.linkTo(header.bottom)
                        bottom.linkTo(actions.top)
                        height = Dimension.fillToConstraints
                    }
                    .fillMaxWidth()
                    .testTag(ScannerScreenTag.SCANNER_COMPONENT),
                onBarcodesFound = { onEvent(ScanDeviceEvent.OnBarcodesFound(it)) },
            )

            // Pinned to the bottom of the parent; SpaceBetween puts the torch button at the start
            // and the manual entry button at the end.
            Row(
                modifier = Modifier
                    .constrainAs(actions) { bottom.linkTo(parent.bottom) }
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                VzcTextButton(
                    modifier = Modifier.testTag(ScannerScreenTag.TORCH_BUTTON),
                    onClick = { onEvent(ScanDeviceEvent.ToggleTorch) },
                ) {
                    // The icon and the label both come from torchButtonRes, so the state decides
                    // which torch look is shown; Color.Unspecified leaves the drawable's own
                    // colours untinted.
                    Icon(
                        painter = painterResource(uiState.torchButtonRes.iconRes),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                    LabelLarge(
                        modifier = Modifier.padding(start = 8.dp),
                        text = stringResource(uiState.torchButtonRes.labelRes),
                    )
                }
                VzcButton(
                    modifier = Modifier.testTag(ScannerScreenTag.MANUAL_INPUT_BUTTON),
                    onClick = { onEvent(ScanDeviceEvent.OnManualInputPressed) },
                    text = stringResource(R.string.scan_screen_manual_input),
                )
            }
        }
    }

    // Placed after the Scaffold, so the dialog is composed only while showDialog is non-null; null
    // means no dialog.
    uiState.showDialog?.let { ShowDialog(it, onEvent) }
}

@Composable
private fun ShowDialog(dialog: ScanDeviceDialog, onEvent: (ScanDeviceEvent) -> Unit) {
    // Both dialogs map their confirm button and a dismissal from outside to DismissDialog, leaving
    // it to the caller to clear showDialog.
    when (dialog) {
        ScanDeviceDialog.NOT_FOUND -> DialogComponent(
            title = stringResource(R.string.device_not_found_dialog_title),
            description = stringResource(R.string.device_not_found_dialog_content),
            confirmActionTitle = stringResource(R.string.try_again),
            onConfirmAction = { onEvent(ScanDeviceEvent.DismissDialog) },
            onDismiss = { onEvent(ScanDeviceEvent.DismissDialog) },
        )

        ScanDeviceDialog.ALREADY_ASSIGNED -> {
            // The URL is a string resource, resolved here and carried in the event.
            val url = stringResource(R.string.device_already_assigned_how_to_unassign_url)
            // The secondary button reports HowToUnassignPressed with the resolved link instead of
            // sending DismissDialog, so the caller decides whether the dialog closes.
            DialogComponent(
                title = stringResource(R.string.device_already_assigned_dialog_title),
                description = stringResource(R.string.device_already_assigned_dialog_message),
                confirmActionTitle = stringResource(R.string.device_already_assigned_try_another),
                dismissActionTitle = stringResource(R.string.device_already_assigned_how_to_unassign),
                onConfirmAction = { onEvent(ScanDeviceEvent.DismissDialog) },
                onDismissAction = { onEvent(ScanDeviceEvent.HowToUnassignPressed(url)) },
                onDismiss = { onEvent(ScanDeviceEvent.DismissDialog) },
            )
        }
    }
}

/**
 * Previews the screen once for each state from PreviewScanDeviceParams inside VsiTheme, with
 * events ignored.
 */
@ExhaustivePreview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun ScanDeviceScreenPreview(
    @PreviewParameter(PreviewScanDeviceParams::class) uiState: ScanDeviceUiState,
) {
    VsiTheme {
        ScanDeviceScreen(uiState = uiState, onEvent = {})
    }
}
