/*
 * Carries a user's feedback on an event as a Moshi-mapped body, serving as both the result of the
 * GET and the payload of the POST in UserFeedbackAPI.
 */
package com.telmera.ve.network.eventDetail

import com.squareup.moshi.Json

data class UserFeedbackResponse(
    @Json(name = "accuracyRating")
    var accuracyRating: Int? = 0,
    @Json(name = "proposedClassification")
    var proposedClassification: Int? = 0,
    @Json(name = "proposedEventName")
    var proposedEventName: String? = null,
    @Json(name = "proposedTags")
    var proposedTags: List<String> = emptyList(),

    @Transient
    val httpRequestStatus: Int = -1, // request status, excluded from JSON
)
