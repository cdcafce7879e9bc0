/*
 * One-off navigation requests that the view model queues and the destination turns into callbacks.
 */
package com.telmera.selfinstall.ui.cp2.tidyWires

import com.telmera.selfinstall.navigation.Route

sealed interface Cp2RfcTidyWiresSideEffect {
    data class NavigateTo(
        val route: Route
    ) : Cp2RfcTidyWiresSideEffect

    data object NavigateBack : Cp2RfcTidyWiresSideEffect
}
