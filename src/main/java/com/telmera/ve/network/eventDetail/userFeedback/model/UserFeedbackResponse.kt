/*
 * Moshi-mapped feedback payload used both as the GET result and as the POST body;
 * httpRequestStatus stays -1 unless the data source builds the 404 marker, which sets it to 404.
 */
package com.telmera.ve.network.eventDetail.userFeedback.model

import com.squareup.moshi.Json

internal data class UserFeedbackResponse(
    @Json(name = "accuracyRating")
    var accuracyRating: Int? = 0,

    @Json(name = "proposedClassification")
    var proposedClassification: Int? = 0,

    @Json(name = "proposedEventName")
    var proposedEventName: String? = null,

    @Json(name = "proposedTags")
    var proposedTags: List<String> = emptyList(),

    @Json(name = "comments")
    var comment: String? = null,

    // transient indicates field not present in JSON
    @Transient
    val httpRequestStatus: Int = -1,
)
