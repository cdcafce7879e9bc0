/*
 * Screen state: optional camera image resource, loading flag, optional dialog.
 */
package com.telmera.selfinstall.ui.cameraRealignment

internal data class RealignmentUiState(
    val cameraImageRes: Int? = null,
    val isLoading: Boolean = false,
    val showDialog: RealignmentDialog? = null,
)
