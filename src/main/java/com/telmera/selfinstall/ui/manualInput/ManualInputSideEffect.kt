/*
 * One-off actions for the screen to carry out: go back, navigate to a given route, or open
 * settings.
 */
package com.telmera.selfinstall.ui.manualInput

import com.telmera.selfinstall.navigation.Route

sealed interface ManualInputSideEffect {
    object NavigateBack : ManualInputSideEffect
    data class NavigateTo(val route: Route) : ManualInputSideEffect
    object OpenSettings : ManualInputSideEffect
}
