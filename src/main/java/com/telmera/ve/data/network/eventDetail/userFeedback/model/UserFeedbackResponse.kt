/*
 * Carries a user's feedback on an event as a serializable data class: a rating, a proposed
 * classification, event name and tags, and a comment.
 */
package com.telmera.ve.data.network.eventDetail.userFeedback.model

import kotlinx.serialization.Serializable

/**
 * Properties missing from decoded input take their defaults, such as 0 for the two numbers and an
 * empty tag list.
 */
@Serializable
data class UserFeedbackResponse(
    var accuracyRating: Int? = 0,
    var proposedClassification: Int? = 0,
    var proposedEventName: String? = null,
    var proposedTags: List<String> = emptyList(),
    var comment: String? = null,
    @Transient
    val httpRequestStatus: Int = -1
)
