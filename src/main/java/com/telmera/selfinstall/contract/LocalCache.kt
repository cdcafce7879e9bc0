package com.telmera.selfinstall.contract

import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.Dvr
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VehicleInfo

/**
 * Local cache of values used inside the self-install module
 */
class LocalCache(
    var newCamera: Camera? = null,
    var vehicle: Vehicle? = null,
    var vehicleInfo: VehicleInfo? = null,
    var installedCamera: Camera? = null,
    var realignmentCameras: List<Camera> = emptyList(),
    var dvr: Dvr? = null,
) {
    /**
     * This method clears the local cache
     */
    fun clear() {
        // Resets every field to its constructor default, so a cleared cache equals a newly built
        // one.
        newCamera = null
        vehicle = null
        vehicleInfo = null
        installedCamera = null
        // Holds an empty list rather than null, so readers can iterate without a null check.
        realignmentCameras = emptyList()
        dvr = null
    }
}
