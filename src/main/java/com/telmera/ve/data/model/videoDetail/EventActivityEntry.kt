/*
 * Serializable activity record with numeric type id, optional payload, timestamp string and name
 * parts.
 */
package com.telmera.ve.data.model.videoDetail

import com.telmera.ve.data.network.eventDetail.videoNetwork.model.ActivityData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventActivityEntry(
    var activityTypeId: Int,
    var activityData: ActivityData? = null,
    @SerialName("createdDateUtc")
    var createDateUtc: String? = null,
    var firstName: String? = null,
    var surname: String? = null,
)
