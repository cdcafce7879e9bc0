/*
 * These are the actions the screen sends to the view model's onEvent; OnStepClick carries the
 * chosen step's URL.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

sealed interface Cp2RfcInstallGuideEvent {
    object OnStart : Cp2RfcInstallGuideEvent
    data class OnStepClick(val stepUrl: String) : Cp2RfcInstallGuideEvent
    object OnNext : Cp2RfcInstallGuideEvent
    object OnNavigationBack : Cp2RfcInstallGuideEvent
}
