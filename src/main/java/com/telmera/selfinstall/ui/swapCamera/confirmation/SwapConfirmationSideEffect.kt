/*
 * One-off actions the swap-confirmation view model hands to its destination: move to another
 * route, or end the installation with a result.
 */
package com.telmera.selfinstall.ui.swapCamera.confirmation

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

sealed interface SwapConfirmationSideEffect {
    data class NavigateTo(val route: Route) : SwapConfirmationSideEffect
    data class FinishInstallation(val result: VzcSelfInstallResult) : SwapConfirmationSideEffect
}
