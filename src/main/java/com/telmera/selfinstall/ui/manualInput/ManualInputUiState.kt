/*
 * Immutable screen state whose defaults give an empty field, no dialog, no loading and Next
 * disabled.
 */
package com.telmera.selfinstall.ui.manualInput

data class ManualInputUiState(
    val isLoading: Boolean = false,
    val serialNumber: String = "",
    val showDialog: ManualInputDialog? = null,
    val isNextEnabled: Boolean = false
)
