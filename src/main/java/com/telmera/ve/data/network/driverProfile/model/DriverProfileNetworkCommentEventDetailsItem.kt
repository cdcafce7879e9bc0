/*
 * Serializable wrapper carrying one optional event id.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing eventId key decodes to null.
 */
@Serializable
data class DriverProfileNetworkCommentEventDetailsItem(

    @SerialName("eventId")
    var eventId: Long? = null
)
