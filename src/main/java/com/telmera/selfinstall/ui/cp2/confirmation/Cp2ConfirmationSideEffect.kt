/*
 * One-off outcomes of the confirmation screen: going back, finishing the installation with a
 * VzcSelfInstallResult, or navigating to a Route. Being sealed lets `when` over them be
 * exhaustive.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

internal sealed interface Cp2ConfirmationSideEffect {
    object NavigateBack : Cp2ConfirmationSideEffect

    data class FinishInstallation(val result: VzcSelfInstallResult) : Cp2ConfirmationSideEffect

    data class NavigateTo(val route: Route) : Cp2ConfirmationSideEffect
}
