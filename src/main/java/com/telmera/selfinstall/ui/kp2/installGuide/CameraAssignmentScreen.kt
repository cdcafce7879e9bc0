/*
 * Renders the camera assignment step of the install guide from a CameraAssignment UI state, and
 * sends every user action back as a Kp2InstallGuideEvent through onEvent. CameraAssignmentScreen
 * first emits an error dialog when one applies, then the shared guide scaffold, whose Next and
 * help buttons depend on whether the assignment succeeded. Inside the scaffold, ImageFooter picks
 * what appears under the image: a spinner while loading, or on success the vehicle id, a preview
 * button and, for DriverFacing, an info box. Data only flows down from state and events only flow
 * up, so none of these composables keeps state of its own.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.common.DialogComponent
import com.telmera.selfinstall.ui.common.HeadlineLarge
import com.telmera.selfinstall.ui.common.LocalImageComponent
import com.telmera.selfinstall.ui.common.TertiaryButton
import com.telmera.selfinstall.ui.components.complex.InfoSection
import com.telmera.selfinstall.ui.kp2.installGuide.components.Kp2InstallGuideComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Stateless entry point: everything shown is derived from state, and the caller must update state
 * in response to the events it receives.
 */
@Composable
fun CameraAssignmentScreen(
    modifier: Modifier = Modifier,
    state: Kp2InstallGuideUiState.CameraAssignment,
    onEvent: (Kp2InstallGuideEvent) -> Unit
) {
    // Emitted ahead of the scaffold. It draws nothing unless assignmentState is AssignmentError or
    // SwapError, in which case the dialog is shown together with the normal screen content.
    AssignmentDialog(state.assignmentState, onEvent)

    // Next and help are exclusive. On Success, Next is enabled and help is hidden. In Loading, in
    // either error state or in any other state, Next is disabled and help is shown.
    Kp2InstallGuideComponent(
        modifier = modifier.testTag("cameraAssignmentScreenContainer"),
        isNextEnabled = state.assignmentState is CameraAssignmentState.Success,
        showHelpButton = state.assignmentState !is CameraAssignmentState.Success,
        onBackEvent = { onEvent(Kp2InstallGuideEvent.OnNavigationBack) },
        onHelpEvent = { onEvent(Kp2InstallGuideEvent.OnHelp) },
        onNextEvent = { onEvent(Kp2InstallGuideEvent.OnNext) }
    ) {
        Column {
            HeadlineLarge(text = stringResource(id = R.string.camera_assignment_title))
            // The steps string takes step and totalSteps as its two format arguments, so step 3
            // with totalSteps 5 fills in 3 and 5.
            BodyLarge(
                modifier = Modifier.testTag("cameraAssignmentStepsText"),
                text = stringResource(
                    id = R.string.kp2_install_guide_steps, state.step, state.totalSteps
                ),
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(16.dp))
            // The image reuses the title string as its accessibility description.
            LocalImageComponent(
                modifier = Modifier
                    .testTag("cameraAssignmentImageContainer"),
                imageRes = state.imageRes,
                contentDescription = stringResource(id = R.string.camera_assignment_title)
            )
            Spacer(Modifier.height(16.dp))
            ImageFooter(
                modifier = Modifier.fillMaxWidth(),
                state = state,
                onEvent = onEvent
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Content below the image, chosen by assignmentState; any state other than Loading or Success
 * leaves this centered column empty.
 */
@Composable
private fun ImageFooter(
    modifier: Modifier = Modifier,
    state: Kp2InstallGuideUiState.CameraAssignment,
    onEvent: (Kp2InstallGuideEvent) -> Unit
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Binding the subject to a val lets the Success branch smart-cast it and read vehicleId.
        when (val assignmentState = state.assignmentState) {
            is CameraAssignmentState.Loading -> {
                BodyLarge(text = stringResource(id = R.string.camera_assignment_image_footer))
                Spacer(Modifier.height(16.dp))
                CircularProgressIndicator(Modifier.testTag("cameraAssignmentLoadingProgress"))
            }

            is CameraAssignmentState.Success -> {
                BodyLarge(
                    modifier = Modifier.testTag("cameraAssignmentSuccessText"),
                    text = buildAnnotatedString {
                        // Only the appended part is bold, and it includes a leading space and a
                        // trailing period. A vehicleId of AB12 gives the plain success text
                        // followed by a bold " AB12.".
                        append(stringResource(id = R.string.camera_assignment_success))
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(" ${assignmentState.vehicleId}.")
                        }
                    }
                )
                Spacer(Modifier.height(16.dp))

                // Only RoadFacing gets the first label. Every other CameraAssignment subtype,
                // DriverFacing included, gets the second. Both labels fire the same preview event.
                val checkPreviewRes = if (state is Kp2InstallGuideUiState.CameraAssignment.RoadFacing) {
                    R.string.camera_assignment_check_preview
                } else {
                    R.string.kp2_dfc_camera_assignment_check_preview
                }
                TertiaryButton(
                    modifier = Modifier.testTag("cameraAssignmentCheckPreviewButton"),
                    text = stringResource(id = checkPreviewRes),
                    onClick = { onEvent(Kp2InstallGuideEvent.OnCameraAssignmentPreview) }
                )

                // The extra spacing and info box are added only for DriverFacing, and only after a
                // successful assignment.
                if (state is Kp2InstallGuideUiState.CameraAssignment.DriverFacing) {
                    Spacer(Modifier.height(16.dp))
                    InfoSection(
                        modifier = Modifier.testTag("cameraAssignmentHelpInfoComponent"),
                        resId = R.string.kp2_dfc_camera_assignment_info_box
                    )
                }
            }

            else -> {
                // nothing to show for other states
            }
        }
    }
}

/**
 * Both error states are matched as singleton objects and both offer the same retry event; they
 * differ only in title and message text. No other action is passed to DialogComponent here.
 */
@Composable
private fun AssignmentDialog(
    assignmentState: CameraAssignmentState,
    onEvent: (Kp2InstallGuideEvent) -> Unit
) {
    when (assignmentState) {
        CameraAssignmentState.AssignmentError -> {
            DialogComponent(
                title = stringResource(id = R.string.alert_error_message),
                description = stringResource(id = R.string.camera_assignment_failure_dialog_message),
                confirmActionTitle = stringResource(id = R.string.try_again),
                onConfirmAction = { onEvent(Kp2InstallGuideEvent.OnCameraAssignmentRetry) }
            )
        }

        CameraAssignmentState.SwapError -> {
            DialogComponent(
                title = stringResource(id = R.string.alert_error_title),
                description = stringResource(id = R.string.something_went_wrong),
                confirmActionTitle = stringResource(id = R.string.try_again),
                onConfirmAction = { onEvent(Kp2InstallGuideEvent.OnCameraAssignmentRetry) }
            )
        }

        else -> {
            // no dialog to show
        }
    }
}

/**
 * Renders the full screen once for each state supplied by CameraAssignmentPreviewParams, with an
 * onEvent that ignores every event.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun CameraAssignmentPreview(
    @PreviewParameter(CameraAssignmentPreviewParams::class) state: Kp2InstallGuideUiState.CameraAssignment
) {
    VsiTheme {
        Surface {
            CameraAssignmentScreen(
                state = state,
                onEvent = {}
            )
        }
    }
}
