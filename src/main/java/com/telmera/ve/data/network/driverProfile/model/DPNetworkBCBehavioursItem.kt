/*
 * Serializable record of one named behaviour's count and accuracy flag; any field missing from the
 * input decodes to its default.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DPNetworkBCBehavioursItem(
    var name: String? = null,
    var count: Long = 0,
    var isAccurate: Boolean = true
)
