package com.telmera.ve.network.vod.snapshots

/**
 * API endpoint literals
 */
object Endpoint {

    // Cameras facade api vehicles root
    const val EVENT_ENDPOINT = "/cameras/v1/vehicles"
}
