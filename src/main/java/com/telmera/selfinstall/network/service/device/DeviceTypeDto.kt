/*
 * Holds a device's installation flow and model, plus an optional statement-of-work id, parsed by
 * DeviceTypeDtoJsonAdapter.
 */
package com.telmera.selfinstall.network.service.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceTypeDto(
    val deviceInstallationFlow: String,
    val model: String,
    val statementOfWorkId: String? = null
)
