/*
 * Defines the one-shot effects the monitor-install view model queues for its screen: navigating to
 * a route, or finishing with a result.
 */
package com.telmera.selfinstall.ui.cp4.monitorinstall

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

internal sealed interface Cp4MonitorInstallSideEffect {
    data class NavigateTo(val route: Route) : Cp4MonitorInstallSideEffect
    data class FinishInstallation(val result: VzcSelfInstallResult) : Cp4MonitorInstallSideEffect
}
