/*
 * The user actions the setup screen sends to its view model; only OnLearnMore carries data, a URL
 * string.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

sealed interface Cp2DfcSetupEvent {
	object OnActivateAction : Cp2DfcSetupEvent
	object OnSkipAction : Cp2DfcSetupEvent
	object OnInstallAction : Cp2DfcSetupEvent
	object OnNavigationBack : Cp2DfcSetupEvent
	data class OnLearnMore(val url: String) : Cp2DfcSetupEvent
	object OnModalDismiss : Cp2DfcSetupEvent
}
