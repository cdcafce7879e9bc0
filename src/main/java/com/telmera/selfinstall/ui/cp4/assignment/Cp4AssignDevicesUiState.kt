package com.telmera.selfinstall.ui.cp4.assignment

import com.telmera.selfinstall.ui.cp4.models.DvrUiModel

/**
 * The single Cp4 assign devices UI state.
 *
 * @property vehicleLabel Label of the vehicle.
 * @property dvrUiModel DVR details shown on the screen.
 * @property isLoading True while the assignment is being processed.
 * @property showError True if the assignment has failed.
 */
data class Cp4AssignDevicesUiState(
    val vehicleLabel: String,
    val dvrUiModel: DvrUiModel = DvrUiModel(),
    val isLoading: Boolean = false,
    val showError: Boolean = false
)
