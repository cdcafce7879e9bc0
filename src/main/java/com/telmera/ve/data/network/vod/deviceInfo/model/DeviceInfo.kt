/*
 * Vehicle device status, JSON-serializable and Parcelable; earliestRecordingUTC may be absent and
 * defaults to null.
 */
package com.telmera.ve.data.network.vod.deviceInfo.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DeviceInfo(
    var online: Boolean,
    var earliestRecordingUTC: String? = null
) : Parcelable
