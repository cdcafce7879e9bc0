/*
 * Serializable name/value pair in which name defaults to null but value must always be passed.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

import kotlinx.serialization.Serializable

@Serializable
data class ActivityData(
    var name: String? = null,
    var value: String?
)
