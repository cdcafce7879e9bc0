/*
 * Holds two fixed composable lambdas: the first shows CantFindVehicleModal with an empty lambda as
 * its only argument.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val cantFindVehicleModalContent1: @Composable () -> Unit = {
    CantFindVehicleModal(
        { }
    )
}

/**
 * Draws the first lambda inside a Surface.
 */
internal val cantFindVehicleModalContent2: @Composable () -> Unit = {
    Surface {
        cantFindVehicleModalContent1()
    }
}
