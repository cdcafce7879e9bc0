/*
 * Screen state; by default the modal is shown and animated, and isFirstTime is false.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

data class Cp2DfcSetupUiState(
	val isFirstTime: Boolean = false,
	val animateModal: Boolean = true,
	val showModal: Boolean = true
)
