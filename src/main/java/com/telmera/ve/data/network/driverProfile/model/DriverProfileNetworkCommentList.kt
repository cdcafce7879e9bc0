/*
 * Holds a list of comment items with nullable totalItems, limit and offset; an absent key decodes
 * to the empty list or null.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DriverProfileNetworkCommentList(
    var data: List<DriverProfileNetworkCommentItem> = emptyList(),
    var totalItems: Int? = null,
    var limit: Int? = null,
    var offset: Int? = null
)
