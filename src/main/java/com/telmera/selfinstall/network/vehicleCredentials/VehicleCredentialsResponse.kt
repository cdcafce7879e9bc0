/*
 * Holds an IMEI, Wi-Fi credentials and an IoT gateway endpoint. It is Parcelable so it can pass
 * between Android components, and wifiBand is its only optional field.
 */
package com.telmera.selfinstall.network.vehicleCredentials

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VehicleCredentialsResponse(
    val imei: Long,
    val wifiSSID: String,
    var wifiBand: String?,
    val wifiPwd: String,
    val iotGatewayURL: String,
    val iotGatewayPortNumber: Int
) : Parcelable
