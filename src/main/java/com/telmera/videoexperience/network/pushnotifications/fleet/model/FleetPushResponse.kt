/*
 * Push response payload that can be decoded from JSON and passed in Android bundles; every field
 * has a default, so missing keys still decode.
 */
package com.telmera.videoexperience.network.pushnotifications.fleet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FleetPushResponse(var userText: String = "", var clientShouldLogMessageReceipt: Boolean? = false, var status: String = "") : Parcelable
