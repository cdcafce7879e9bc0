/*
 * Outcome of a camera assignment: still loading, one of two distinct errors, or success carrying a
 * vehicle id.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

sealed class CameraAssignmentState {
    object Loading : CameraAssignmentState()
    object AssignmentError : CameraAssignmentState()
    object SwapError : CameraAssignmentState()
    data class Success(val vehicleId: String) : CameraAssignmentState()
}
