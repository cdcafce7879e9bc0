/*
 * Holds the current camera in process-wide mutable state that any caller can replace.
 */
package com.telmera.selfinstall.provider

import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.network.NetworkCredentials

object CameraProvider {

    var camera: Camera? = null

    /**
     * Builds new credentials from providerDeviceId on each call and returns null while no camera
     * is set.
     */
    fun currentCameraCredentials(): NetworkCredentials? {
        return camera?.let {
            NetworkCredentials(it.providerDeviceId)
        }
    }

}
