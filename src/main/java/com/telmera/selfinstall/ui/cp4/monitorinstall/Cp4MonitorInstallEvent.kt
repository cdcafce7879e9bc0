/*
 * Defines the user actions the monitor-install screen sends to its view model.
 */
package com.telmera.selfinstall.ui.cp4.monitorinstall

sealed interface Cp4MonitorInstallEvent {
    object ConfirmClicked : Cp4MonitorInstallEvent
    data class OnInstallGuideClicked(val url: String) : Cp4MonitorInstallEvent
}
