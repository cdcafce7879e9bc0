/*
 * Immutable screen state holding only the device ESN read from the route.
 */
package com.telmera.selfinstall.ui.cp4.monitorinstall

internal data class Cp4MonitorInstallUiState(
    val deviceEsn: String,
)
