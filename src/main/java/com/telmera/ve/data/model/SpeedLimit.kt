/*
 * Serializable speed limit kept as independent kph and mph integers, each zero when absent from
 * input.
 */
package com.telmera.ve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SpeedLimit(
    var kph: Int = 0,
    var mph: Int = 0,
)
