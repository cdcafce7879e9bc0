/*
 * Describes one camera's channel, direction, check-in label and install state as an immutable
 * value that is both parcelable and serializable.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only serialNumber has a default, so all other properties must be supplied at construction.
 */
@Parcelize
@Serializable
data class Camera(
    val serialNumber: String = "",
    val modelType: ModelType,
    val providerDeviceId: String,
    val channelNumber: Int,
    val numberOfChannels: Int,
    val cameraNetworkType: String,
    val cameraDirection: CameraDirection,
    val checkInLabel: CameraCheckInLabel,
    val isInstalled: Boolean,
    val isAssigned: Boolean,
) : Parcelable
