/*
 * These are one-off requests that the destination maps onto its onNavigate and onNavigateBack
 * callbacks.
 */
package com.telmera.selfinstall.ui.esnCheck

import com.telmera.selfinstall.navigation.Route

sealed interface EsnCheckSideEffect {
    data class NavigateTo(val route: Route) : EsnCheckSideEffect

    object NavigateBack : EsnCheckSideEffect
}
