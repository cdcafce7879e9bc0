/*
 * Serializable request body that pairs a numeric activity type id with one ActivityData payload.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

import kotlinx.serialization.Serializable

@Serializable
data class AddEventActivityRequest(
    var activityTypeId: Int,
    var activityData : ActivityData
)
