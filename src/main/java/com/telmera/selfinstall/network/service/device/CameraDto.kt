/*
 * Camera device as the server describes it, mapped from the JSON names given in the annotations.
 */
package com.telmera.selfinstall.network.service.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter. Absent defaulted fields become empty strings, zero or false,
 * model may be null, and isAssigned and isInstalled must be present.
 */
@JsonClass(generateAdapter = true)
data class CameraDto(
    @Json(name = "model") val model: String?,
    @Json(name = "providerDeviceID") val providerDeviceId: String = "",
    @Json(name = "numberOfChannels") val numberOfChannels: Int = 0,
    @Json(name = "channelNumber") val channelNumber: Int = 0,
    @Json(name = "networkType") val cameraNetworkType: String = "",
    @Json(name = "advisedInstallFlow") val advisedInstallFlow: String = "",
    @Json(name = "isAssigned") val isAssigned: Boolean,
    @Json(name = "isInstalled") val isInstalled: Boolean,
    @Json(name = "isSpare") val isSpare: Boolean = false
)
