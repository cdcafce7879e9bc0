/*
 * Holds the relative path used by the Retrofit GET call for trigger tag types.
 */
package com.telmera.ve.data.network.triggerTagTypes

object Endpoint {
    const val TRIGGER_TAG_TYPE_ENDPOINT = "/v1/trigger-tag-types"
}
