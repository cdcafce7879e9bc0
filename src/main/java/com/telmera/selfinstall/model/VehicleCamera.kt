/*
 * Describes one camera on a vehicle; JSON keys match the property names, and all three must be
 * present.
 */
package com.telmera.selfinstall.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VehicleCamera(
    val cameraId: Int,
    val serialNumber: String,
    val channelNumber: Int
) : Parcelable
