package com.telmera.vzcauth.data

import com.squareup.moshi.JsonClass

/**
 * The Fleet token endpoint's answer.
 */
@JsonClass(generateAdapter = true)
data class FleetLoginResponse(
    val token: String
)
