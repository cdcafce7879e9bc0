/*
 * Serializes a Vehicle to JSON so it can be a required navigation argument. put and get exchange
 * plain JSON through the bundle, whereas serializeAsValue and parseValue wrap that JSON in URI
 * encoding for the route.
 */
package com.telmera.selfinstall.navigation.navType

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.telmera.selfinstall.domain.model.Vehicle
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class VehicleNavType : NavType<Vehicle>(isNullableAllowed = false) {
    override fun get(bundle: Bundle, key: String): Vehicle? {
        val json = Json
        // The result is null only when the key is missing.
        return bundle.getString(key)
            ?.let { json.decodeFromString<Vehicle?>(it) }
    }

    override fun serializeAsValue(value: Vehicle): String {
        return Uri.encode(Json.encodeToString(value))
    }

    override fun parseValue(value: String): Vehicle {
        return Json.decodeFromString<Vehicle>(Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: Vehicle) {
        bundle.putString(key, Json.encodeToString<Vehicle>(value))
    }
}
