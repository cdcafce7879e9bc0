/*
 * Process-wide holder for the vehicle the user selected, null until something assigns it.
 */
package com.telmera.selfinstall.provider

import com.telmera.selfinstall.model.Vehicle

internal object VehicleProvider {
    var selectedVehicle: Vehicle? = null
}
