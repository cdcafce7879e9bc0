/*
 * Relative path used for camera control-unit requests.
 */
package com.telmera.ve.network.vod.deviceInfo

object Endpoint {
    const val CONTROL_UNIT_ENDPOINT = "cameras/v1/controlunits/"
}
