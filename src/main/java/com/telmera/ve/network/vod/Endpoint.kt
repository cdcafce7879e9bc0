/*
 * Holds a relative path constant for camera control unit requests.
 */
package com.telmera.ve.network.vod

object Endpoint {
    const val CONTROL_UNIT_ENDPOINT: String = "cameras/v1/controlunits/"
}
