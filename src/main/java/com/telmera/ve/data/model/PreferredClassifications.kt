/*
 * Serializable holder of four on/off flags, each defaulting to true, so omitted fields decode as
 * enabled.
 */
package com.telmera.ve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PreferredClassifications(
    var collision: Boolean = true,
    var lowRisk: Boolean = true,
    var harshDriving: Boolean = true,
    var dangerous: Boolean = true,
)
