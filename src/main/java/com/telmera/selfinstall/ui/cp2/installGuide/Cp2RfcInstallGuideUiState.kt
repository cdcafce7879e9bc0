/*
 * Screen state: an optional video player wrapper and the install steps to show.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import com.telmera.selfinstall.ui.cp2.installGuide.components.PlayerWrapper

data class Cp2RfcInstallGuideUiState(
    val playerWrapper: PlayerWrapper?,
    val steps: List<Cp2RfcInstallGuideUiStep>
)
