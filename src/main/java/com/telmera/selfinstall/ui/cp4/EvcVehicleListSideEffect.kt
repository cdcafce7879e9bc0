/*
 * Defines the one-off actions the vehicle list can request: moving to a route, going back, or
 * ending installation with a result. Only going back carries no data.
 */
package com.telmera.selfinstall.ui.cp4

import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route

internal interface EvcVehicleListSideEffect {
    data class NavigateTo(val route: Route) : EvcVehicleListSideEffect

    object NavigateBack : EvcVehicleListSideEffect

    data class FinishInstallation(val result: VzcSelfInstallResult) : EvcVehicleListSideEffect
}
