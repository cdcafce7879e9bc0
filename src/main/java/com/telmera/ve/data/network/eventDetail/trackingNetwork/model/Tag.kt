package com.telmera.ve.data.network.eventDetail.trackingNetwork.model

import kotlinx.serialization.Serializable

/**
 * Model class represented by tag tracking response ---
 * [
 *     {
 *         "name": "highway entered",
 *         "value": "weather conditions",
 *         "speedValue": 70,
 *         "startSecond": 1,
 *         "endSecond": 1
 *     }
 * ]
 */
@Serializable
data class Tag(
    var name: String,
    var value: String,
    var startSecond: Double?,
    var endSecond: Double?,
    @Transient
    var speedValue: Int = -1
)
