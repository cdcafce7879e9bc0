/*
 * Holds a shared path prefix for vehicle camera endpoints.
 */
package com.telmera.ve.data.network.vod.snapshots

object Endpoint {
  const val EVENT_ENDPOINT: String = "/cameras/v1/vehicles"
}
