/*
 * Supplies sample realignment screen states to Compose previews: one for each camera image, a
 * loading skeleton, and one for each dialog kind.
 */
package com.telmera.selfinstall.ui.cameraRealignment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * The annotation keeps this preview-only class out of Jacoco coverage reports.
 */
@ExcludeFromJacocoGeneratedReport
internal class PreviewParams : PreviewParameterProvider<RealignmentUiState> {
    /**
     * The getter builds a new sequence on every read, and each entry sets one field while leaving
     * the rest of RealignmentUiState at its constructor defaults.
     */
    override val values: Sequence<RealignmentUiState>
        get() = sequenceOf(
            RealignmentUiState(cameraImageRes = R.drawable.kp2_rfc),
            RealignmentUiState(cameraImageRes = R.drawable.cp2_rfc),
            RealignmentUiState(cameraImageRes = R.drawable.kp2_dual),
            RealignmentUiState(cameraImageRes = R.drawable.kp2_dfc),

            // Skeleton
            RealignmentUiState(isLoading = true),

            // Dialogs
            RealignmentUiState(showDialog = RealignmentDialog.CAMERA_NOT_FOUND),
            RealignmentUiState(showDialog = RealignmentDialog.VEHICLE_NOT_FOUND),
            RealignmentUiState(showDialog = RealignmentDialog.NOT_FOUND),
        )
}
