/*
 * Supplies Compose preview samples of the camera assignment state for the loading, success and
 * both error outcomes across the road, dual and driver camera setups.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class CameraAssignmentPreviewParams :
    PreviewParameterProvider<Kp2InstallGuideUiState.CameraAssignment> {

    /**
     * In every base state step equals totalSteps (7 of 7, 10 of 10, 12 of 12), so each sample
     * shows assignment as the final step.
     */
    private val driverState = Kp2InstallGuideUiState.CameraAssignment.DriverFacing(step = 7, totalSteps = 7)
    private val roadState = Kp2InstallGuideUiState.CameraAssignment.RoadFacing(step = 10, totalSteps = 10)
    private val dualState = Kp2InstallGuideUiState.CameraAssignment.DualFacing(step = 12, totalSteps = 12)

    /**
     * Each sample copies a base state and changes only assignmentState; the driver base is reused
     * three times to cover success and both errors.
     */
    override val values = sequenceOf(
        roadState.copy(assignmentState = CameraAssignmentState.Loading),
        dualState.copy(assignmentState = CameraAssignmentState.Success("123")),
        driverState.copy(assignmentState = CameraAssignmentState.Success("123")),
        driverState.copy(assignmentState = CameraAssignmentState.AssignmentError),
        driverState.copy(assignmentState = CameraAssignmentState.SwapError),
    )
}
