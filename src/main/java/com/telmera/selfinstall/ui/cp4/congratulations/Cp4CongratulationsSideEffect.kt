/*
 * Lists the one-off events the congratulations screen can emit: navigate to a route, pop back to
 * scan-device, or finish installation with a result.
 */
package com.telmera.selfinstall.ui.cp4.congratulations

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

internal sealed interface Cp4CongratulationsSideEffect {
    data class NavigateTo(val route: Route) : Cp4CongratulationsSideEffect

    object PopUpToScanDevice : Cp4CongratulationsSideEffect

    data class FinishInstallation(val result: VzcSelfInstallResult) : Cp4CongratulationsSideEffect
}
