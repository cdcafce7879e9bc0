/*
 * Serializable model of a filter group that recursively nests child groups and holds driver and
 * vehicle item lists.
 */
package com.telmera.ve.data.network.filterCategory.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding accepts input that omits any field.
 */
@Serializable
data class GroupItem(
    var groupId: Int = 0,
    var name: String? = null,
    var indeterminate: Boolean = false,
    var groups: List<GroupItem>? = null,
    var drivers: List<FiltersCategoriesItem>? = null,
    var vehicles: List<FiltersCategoriesItem>? = null
)
