/*
 * Holds a push message's id, time, title and body, parcelable for Android bundles and serializable
 * with kotlinx.serialization.
 */
package com.telmera.videoexperience.network.pushnotifications.fleet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts missing keys; only time may hold null.
 */
@Parcelize
@Serializable
data class FleetPushMessage(
    var notificationId: String = "",
    var time: String? = "",
    var title: String = "",
    var body: String = ""
) : Parcelable
