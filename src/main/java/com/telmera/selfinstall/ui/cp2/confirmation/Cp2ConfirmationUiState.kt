/*
 * Immutable snapshot of confirmation screen data: vehicle detail, loading flag, serial numbers and
 * an optional dialog.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import com.telmera.selfinstall.ui.cp2.confirmation.components.ConfirmationVehicleDetail

/**
 * Callers must pass the first three fields; dfcSerialNumber and showDialog default to null.
 */
data class Cp2ConfirmationUiState(
    val vehicleDetail: ConfirmationVehicleDetail,
    val isLoading: Boolean,
    val rfcSerialNumber: String,
    val dfcSerialNumber: String? = null,
    val showDialog: Cp2ConfirmationDialog? = null
)
