/*
 * Process-wide holder for the loaded vehicle info, null until something assigns it.
 */
package com.telmera.selfinstall.provider

import com.telmera.selfinstall.model.VehicleInfo

internal object VehicleInfoProvider {
    var vehicleInfo: VehicleInfo? = null
}
