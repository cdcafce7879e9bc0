/*
 * Holds the trigger tag types path as a compile-time constant.
 */
package com.telmera.ve.network.triggerTagTypes

object Endpoint {
    const val TRIGGER_TAG_TYPE_ENDPOINT = "/v1/trigger-tag-types"
}
