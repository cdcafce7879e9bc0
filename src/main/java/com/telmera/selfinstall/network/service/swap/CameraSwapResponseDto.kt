/*
 * Swap reply with two required success flags and an optional message, keyed by property name.
 */
package com.telmera.selfinstall.network.service.swap

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraSwapResponseDto(
    val swapSuccess: Boolean,
    val superLibraSuccess: Boolean,
    val message: String?
)
