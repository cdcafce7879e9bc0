/*
 * Shows a full-screen loading spinner while a device check is pending, and lays one modal dialog
 * over it when the state's showDialog is set. EsnCheckScreen draws the spinner and hands the
 * dialog kind to ShowDialogComponent. ShowDialogComponent maps each EsnCheckDialog case to its
 * resource texts and button callbacks. Every button only sends an EsnCheckEvent through onEvent,
 * and the screen keeps no state of its own, so a dialog stays up until the caller's state no
 * longer names it.
 */
package com.telmera.selfinstall.ui.esnCheck

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.DialogComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Draws the screen once for each state supplied by PreviewEsnCheckParams, inside the app theme,
 * with a no-op event handler.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun EsnCheckScreenPreview(
    @PreviewParameter(PreviewEsnCheckParams::class)state: EsnCheckUiState
) {
    VsiTheme {
        Surface {
            EsnCheckScreen(
                state = state,
                onEvent = {}
            )
        }
    }
}

@Composable
fun EsnCheckScreen(state: EsnCheckUiState, onEvent: (EsnCheckEvent) -> Unit) {
    Scaffold { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .background(MaterialTheme.colorScheme.outlineVariant)
        ) {
            // The spinner is drawn for every state, including while a dialog shows. The dialog is
            // emitted after it in the Box, so it is drawn on top.
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            // A null showDialog means only the spinner is shown.
            state.showDialog?.let { showDialog ->
                ShowDialogComponent(showDialog, onEvent)
            }
        }
    }
}

@Composable
private fun ShowDialogComponent(showDialog: EsnCheckDialog, onEvent: (EsnCheckEvent) -> Unit) {
    when (showDialog) {
        EsnCheckDialog.CAMERA_ASSIGNED -> {
            // The link is read from resources here so it can key the remembered lambda and travel
            // inside the HowToUnassignPressed event. This screen does not open it itself.
            val devAssignUrl = stringResource(id = R.string.device_already_assigned_how_to_unassign_url)
            // This is the only case with two buttons. Confirm asks for another device and dismiss
            // sends the unassign-help event with the link. Neither button sends DismissDialog.
            DialogComponent(
                title = stringResource(
                    R.string.device_already_assigned_dialog_title
                ),
                description = stringResource(
                    R.string.device_already_assigned_dialog_message
                ),
                confirmActionTitle = stringResource(R.string.device_already_assigned_try_another),
                dismissActionTitle = stringResource(R.string.device_already_assigned_how_to_unassign),
                onConfirmAction = remember(onEvent) {
                    { onEvent(EsnCheckEvent.TryAnotherDevice) }
                },
                onDismissAction = remember(onEvent, devAssignUrl) {
                    { onEvent(EsnCheckEvent.HowToUnassignPressed(devAssignUrl)) }
                }
            )
        }

        // The button is labelled as a retry, but it sends only DismissDialog. No retry event
        // leaves this screen.
        EsnCheckDialog.GENERIC_ERROR -> DialogComponent(
            title = stringResource(
                R.string.alert_error_message
            ),
            description = stringResource(
                R.string.camera_assignment_failure_dialog_message
            ),
            confirmActionTitle = stringResource(R.string.try_again),
            onConfirmAction = remember(onEvent) {
                { onEvent(EsnCheckEvent.DismissDialog) }
            }
        )

        // remember keyed on onEvent keeps the same lambda across recompositions and rebuilds it
        // only when the callback changes.
        EsnCheckDialog.VEHICLE_DFC_ASSIGNED -> DialogComponent(
            title = stringResource(R.string.vehicle_dfc_already_assigned_dialog_title),
            description = stringResource(R.string.vehicle_dfc_already_assigned_dialog_message),
            confirmActionTitle = stringResource(R.string.ok_label),
            onConfirmAction = remember(onEvent) {
                { onEvent(EsnCheckEvent.DismissDialog) }
            }
        )

        // The button carries the "try another" label but sends DismissDialog, not the
        // TryAnotherDevice event used in the CAMERA_ASSIGNED case.
        EsnCheckDialog.VEHICLE_NO_RFC -> DialogComponent(
            title = stringResource(R.string.kp2_dfc_vehicle_does_not_have_camera_assigned_title),
            description = stringResource(R.string.kp2_dfc_vehicle_does_not_have_camera_assigned_content),
            confirmActionTitle = stringResource(R.string.vehicle_list_already_assigned_try_another),
            onConfirmAction = remember(onEvent) {
                { onEvent(EsnCheckEvent.DismissDialog) }
            }
        )

        // This case is handled the same way as VEHICLE_NO_RFC, with different title and content
        // strings.
        EsnCheckDialog.VEHICLE_INCOMPATIBLE_CAMERA -> DialogComponent(
            title = stringResource(R.string.kp2_dfc_vehicle_does_not_have_kp2_dfc_camera_assigned_title),
            description = stringResource(R.string.kp2_dfc_vehicle_does_not_have_kp2_dfc_camera_assigned_content),
            confirmActionTitle = stringResource(R.string.vehicle_list_already_assigned_try_another),
            onConfirmAction = remember(onEvent) {
                { onEvent(EsnCheckEvent.DismissDialog) }
            }
        )
    }
}
