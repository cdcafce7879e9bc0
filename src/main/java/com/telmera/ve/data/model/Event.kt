/*
 * Holds one event record for kotlinx serialization; every property has a default, so a payload
 * missing any key still decodes, and nested address, vehicle and driver start as fresh objects
 * rather than null.
 */
package com.telmera.ve.data.model

import com.telmera.ve.data.model.videoDetail.EventGenerationTypeEnum
import com.telmera.ve.data.network.eventDetail.trackingNetwork.model.Tag
import kotlinx.serialization.Serializable

/**
 * Integer fields hold enum ids: eventGenerationType defaults to the HDE id and coachingStatusId to
 * the ReviewPending id, while analysed starts true.
 */
@Serializable
data class Event(
    var address: Address = Address(),
    var vehicle: Vehicle = Vehicle(),
    var driver: Driver = Driver(),
    var analysed: Boolean = true,
    var classification: Int = 0,
    var expired: Boolean = false,
    var id: Long = 0,
    var thumbnailUrl: String? = null,
    var classificationThumbnailUrl: String? = null,
    var timeUtc: String? = null,
    var trigger: Int = 0,
    var triggerTypeId: Int = 0,
    var eventGenerationType: Int = EventGenerationTypeEnum.HDE.id,
    var coachingStatusId: Int = CoachingStatusEnum.ReviewPending.id,
    var key: String? = null,
    var tags: List<Tag>? = null,
    var viewed: Boolean = false,
    var starred: Boolean = false,
    var isDismissed: Boolean = false,
)
