package com.telmera.selfinstall.ui.cp4.assignment

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

/**
 * Cp4 assign devices side effects
 * Represents one-time events that trigger navigation or other actions.
 */
sealed interface Cp4AssignDevicesSideEffect {
    /**
     * Navigate back in the navigation stack.
     */
    object NavigateBack : Cp4AssignDevicesSideEffect

    /**
     * Navigate forward to the given route.
     */
    data class NavigateTo(val route: Route) : Cp4AssignDevicesSideEffect

    /**
     * Ends the self-install flow and hands the result back to the caller.
     */
    data class FinishInstallation(val result: VzcSelfInstallResult) : Cp4AssignDevicesSideEffect
}
