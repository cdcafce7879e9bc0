/*
 * Screen actions passed to the view model's onEvent; each one triggers navigation.
 */
package com.telmera.selfinstall.ui.cp2.cameraIdentified

sealed interface Cp2RfcIdentifiedEvent {
    object OnNavigationBack : Cp2RfcIdentifiedEvent

    data class OnErrorLights(val url: String) : Cp2RfcIdentifiedEvent

    object OnSuccessLights : Cp2RfcIdentifiedEvent
}
