/*
 * Serializable data-series point that pairs an optional date string with a Long value, which
 * defaults to 0.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DPCountersDataSeriesItem(
    var date: String?=null,
    var value: Long? = 0,
    var isAccurate:Boolean=true
)
