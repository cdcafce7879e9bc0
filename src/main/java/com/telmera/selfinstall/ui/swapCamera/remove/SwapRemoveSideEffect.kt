/*
 * These are the navigation requests the swap-remove view model hands to its destination.
 */
package com.telmera.selfinstall.ui.swapCamera.remove

import com.telmera.selfinstall.navigation.Route

sealed interface SwapRemoveSideEffect {
    object NavigateBack : SwapRemoveSideEffect

    data class NavigateTo(val route: Route) : SwapRemoveSideEffect
}
