/*
 * Holds one video record decoded from JSON by kotlinx.serialization, with each property bound to
 * its JSON key through SerialName.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only assignedFunction has a default, so Other fills it when its key is absent, while any other
 * missing key fails decoding. The nullable strings accept explicit JSON null.
 */
@Serializable
data class VideosResponse(
    @SerialName("analysed")
    var analysed: Boolean,
    @SerialName("channel")
    var channel: Int,
    @SerialName("classification")
    var classification: Int,
    @SerialName("endTimeUtc")
    var endTimeUtc: String?,
    @SerialName("expired")
    var expired: Boolean,
    @SerialName("expiresIn")
    var expiresIn: Int,
    @SerialName("id")
    var id: Int,
    @SerialName("startTimeUtc")
    var startTimeUtc: String?,
    @SerialName("thumbnailUrl")
    var thumbnailUrl: String?,
    @SerialName("url")
    var url: String?,
    @SerialName("overlayUrl")
    var overlayUrl: String?,
    @SerialName("assignedFunction")
    var assignedFunction: AssignedFunctionEnum = AssignedFunctionEnum.Other
)
