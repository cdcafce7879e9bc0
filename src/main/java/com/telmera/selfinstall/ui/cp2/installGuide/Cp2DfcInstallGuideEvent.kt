/*
 * Actions the install guide screen sends to the view model: choosing a camera model, next, back,
 * and placement recommendations with a url.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

internal sealed interface Cp2DfcInstallGuideEvent {
    object OnCameraModelA : Cp2DfcInstallGuideEvent
    object OnCameraModelB : Cp2DfcInstallGuideEvent

    object OnNext : Cp2DfcInstallGuideEvent

    object OnNavigationBack : Cp2DfcInstallGuideEvent

    data class OnPlacementRecommendations(val url: String) : Cp2DfcInstallGuideEvent
}
