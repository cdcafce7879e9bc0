/*
 * Holds the behaviour counter families with a local distance and an accuracy flag, which default
 * to empty, 0.0 and true.
 */
package com.telmera.ve.data.network.driverProfile.model

data class DPBehaviourCountersList(
    var families: List<DPNetworkBehaviourCountersItem> = listOf(),
    var localDistance: Double = 0.0,
    var isAccurate: Boolean = true
)
