/*
 * Screen state holding the string resource id for the troubleshooting link.
 */
package com.telmera.selfinstall.ui.cp2.cameraIdentified

import com.telmera.selfinstall.ui.R

data class Cp2RfcIdentifiedUiState(
    val troubleshootUrlRes: Int = R.string.camera_identified_troubleshooting_url
)
