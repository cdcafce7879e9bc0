/*
 * Holds the base path that every request in HierarchyAPI builds on.
 */
package com.telmera.ve.data.network.filterCategory

object Endpoint {
    const val EVENT_ENDPOINT = "/v1/hierarchy"
}
