/*
 * Two fixed composable lambdas: the first draws VehicleListHelpComponent with search refinements
 * on and a do-nothing can't-find callback, and the second nests it in a Surface.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val vehicleListHelpComponentContent1: @Composable () -> Unit = {
    VehicleListHelpComponent(
        isSearchRefinementsUi = true,
        onCantFindYourVehicle = {},
    )
}

internal val vehicleListHelpComponentContent2: @Composable () -> Unit = {
    Surface {
        vehicleListHelpComponentContent1()
    }
}
