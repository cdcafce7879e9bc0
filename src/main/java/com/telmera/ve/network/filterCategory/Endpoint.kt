/*
 * Holds the hierarchy service base path as a compile-time constant.
 */
package com.telmera.ve.network.filterCategory

object Endpoint {
    const val EVENT_ENDPOINT = "/v1/hierarchy"
}
