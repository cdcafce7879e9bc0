/*
 * Request body for token registration; the device type defaults to 3, and the ID and token default
 * to empty strings.
 */
package com.telmera.videoexperience.network.pushnotifications.reveal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class RevealPushRegistrationRequest(
    val deviceType: Int = 3,
    val deviceId: String = "",
    val token: String = "",
) : Parcelable
