/*
 * Wraps the optional list from the JSON key validationMessages under the property name
 * errorMessages.
 */
package com.telmera.selfinstall.network.service.swap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateSwapDto(
    @Json(name = "validationMessages") val errorMessages: List<ValidateSwapErrorMessage>?
)
