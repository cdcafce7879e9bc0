/*
 * Converts a Camera to JSON text so it can be passed as a navigation argument. Bundles keep the
 * plain JSON, while routes carry it URI-encoded, so serializeAsValue and parseValue must undo each
 * other.
 */
package com.telmera.selfinstall.navigation.navType

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.telmera.selfinstall.domain.model.Camera
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CameraNavType : NavType<Camera>(isNullableAllowed = false) {
    override fun get(bundle: Bundle, key: String): Camera? {
        val json = Json
        // An absent key gives null instead of throwing.
        return bundle.getString(key)?.let { json.decodeFromString<Camera?>(it) }
    }

    override fun serializeAsValue(value: Camera): String {
        return Uri.encode(Json.encodeToString(value))
    }

    override fun parseValue(value: String): Camera {
        return Json.decodeFromString<Camera>(Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: Camera) {
        bundle.putString(key, Json.encodeToString(value))
    }
}
