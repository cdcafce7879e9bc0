/*
 * Screen state, whose fail-installation visibility flag defaults to false.
 */
package com.telmera.selfinstall.ui.troubleshoot

data class TroubleshootUiState(
    val isFailInstallationVisible: Boolean = false
)
