/*
 * This is the screen state. A null showDialog means no dialog is shown.
 */
package com.telmera.selfinstall.ui.esnCheck

data class EsnCheckUiState(
    val showDialog: EsnCheckDialog? = null,
)
