/*
 * Relative URL template for identifying a camera from its serial number.
 */
package com.telmera.selfinstall.network.serialResolution

internal object Endpoint {

    const val IDENTIFY_CAMERA_ENDPOINT = "v2/camera/serialNumber/{serialNumber}"
}
