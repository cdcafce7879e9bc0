package com.telmera.selfinstall.network.service.swap

import com.squareup.moshi.JsonClass

/**
 * One validation message of a camera swap check.
 */
@JsonClass(generateAdapter = true)
data class ValidateSwapErrorMessage(
    val message: String
)
