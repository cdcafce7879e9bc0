/*
 * One-shot navigation requests that the view model queues and the destination forwards to its
 * callbacks.
 */
package com.telmera.selfinstall.ui.cp2.cameraIdentified

import com.telmera.selfinstall.navigation.Route

sealed interface Cp2RfcIdentifiedSideEffect {
    object NavigateBack : Cp2RfcIdentifiedSideEffect

    data class NavigateTo(val route: Route) : Cp2RfcIdentifiedSideEffect
}
