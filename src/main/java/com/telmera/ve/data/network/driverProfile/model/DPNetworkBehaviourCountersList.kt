/*
 * Serializable holder for a list of behaviour counter families, which defaults to empty.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DPNetworkBehaviourCountersList(
    var families: List<DPNetworkBehaviourCountersItem> = listOf()
)
