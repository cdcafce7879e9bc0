/*
 * Holds the control-unit path prefix that VodAPI routes are built on.
 */
package com.telmera.ve.data.network.vod.deviceInfo

object Endpoint {
    const val CONTROL_UNIT_ENDPOINT = "cameras/v1/controlunits/"
}
