/*
 * Holds one event as read from or written to JSON through Moshi, with each property bound by its
 * @Json name to the key of the same name. Every property is a mutable var with a default, so a
 * bare Event() is a valid instance.
 */
package com.telmera.ve.model

import com.squareup.moshi.Json
import com.telmera.ve.compose.domain.videoDetail.model.EventGenerationTypeEnum
import com.telmera.ve.data.network.eventDetail.trackingNetwork.model.Tag

/**
 * eventGenerationType stores the raw Int id, defaulting to EventGenerationTypeEnum.HDE.id, not the
 * enum itself. tags is the only nullable property, so callers must handle null rather than expect
 * an empty list.
 */
data class Event(

    @Json(name = "address") var address: Address = Address(),

    @Json(name = "vehicle") var vehicle: Vehicle = Vehicle(),

    @Json(name = "driver") var driver: Driver = Driver(),

    @Json(name = "analysed") var analysed: Boolean = true,

    @Json(name = "classification") var classification: Int = 0,

    @Json(name = "expired") var expired: Boolean = false,

    @Json(name = "id") var id: Long = 0,

    @Json(name = "thumbnailUrl") var thumbnailUrl: String = "",

    @Json(name = "classificationThumbnailUrl") var classificationThumbnailUrl: String = "",

    @Json(name = "timeUtc") var timeUtc: String = "",

    @Json(name = "trigger") var trigger: Int = 0,

    @Json(name = "triggerTypeId") var triggerTypeId: Int = 0,

    @Json(name = "eventGenerationType") var eventGenerationType: Int = EventGenerationTypeEnum.HDE.id,

    @Json(name = "key") var key: String = "",

    @Json(name = "numberOfVideos") var numberOfVideos: Int = 1,

    @Json(name = "tags") var tags: List<Tag>? = null,

    @Json(name = "viewed") var viewed: Boolean = false,

    @Json(name = "starred") var starred: Boolean = false

)
