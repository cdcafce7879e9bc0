package com.telmera.videoexperience.network.pushnotifications.fleet.model

import kotlin.text.Charsets
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class FleetPushNotificationBody(
    val applicationId: String,
    val token: String
) {
    // Size in bytes of the UTF-8 encoded JSON form of this body
    val length: Int
        get() {
            // A fresh JSONObject is built on every access, so the value follows the current
            // fields.
            val json = JSONObject()
            json.put("applicationId", applicationId)
            json.put("token", token)

            // Length counts UTF-8 bytes, not characters, so non-ASCII values in either field add
            // more than one each.
            val jsonString = json.toString()
            return jsonString.toByteArray(Charsets.UTF_8).size
        }
}
