/*
 * Serializable group of behaviour items under one name, with a total and a normalizedTotal;
 * defaults fill any fields absent from the input.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DPNetworkBehaviourCountersItem(
    var name: String? = null,
    var behaviours: List<DPNetworkBCBehavioursItem> = listOf(),
    var total: Long = 0,
    var normalizedTotal: Double = 0.0
)
