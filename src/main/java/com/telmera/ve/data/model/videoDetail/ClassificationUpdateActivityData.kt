/*
 * Holds the nullable old and new values of a classification change for serialization.
 */
package com.telmera.ve.data.model.videoDetail

import kotlinx.serialization.Serializable

@Serializable
data class ClassificationUpdateActivityData(
    val old: String?,
    val new: String?,
)
