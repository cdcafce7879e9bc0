/*
 * Navigation actions the vehicle list view model emits; the destination maps each to one callback.
 */
package com.telmera.selfinstall.ui.vehicleList

import com.telmera.selfinstall.navigation.Route

sealed interface VehicleListSideEffect {
    object NavigateBack : VehicleListSideEffect
    data class NavigateTo(val route: Route) : VehicleListSideEffect
    object FinishInstallation : VehicleListSideEffect
}
