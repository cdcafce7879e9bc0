/*
 * Carries a VehicleInfo as a required navigation argument by turning it into JSON. Bundles store
 * the JSON as it is, while route values wrap it in URI encoding so that characters such as slashes
 * or braces survive inside a route.
 */
package com.telmera.selfinstall.navigation.navType

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.telmera.selfinstall.domain.model.VehicleInfo
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class VehicleInfoNavType : NavType<VehicleInfo>(isNullableAllowed = false) {
    override fun get(bundle: Bundle, key: String): VehicleInfo? {
        val json = Json
        return bundle.getString(key)?.let {
            json.decodeFromString<VehicleInfo?>(it)
        }
    }

    override fun parseValue(value: String): VehicleInfo {
        return Json.decodeFromString<VehicleInfo>(Uri.decode(value))
    }

    override fun serializeAsValue(value: VehicleInfo): String {
        return Uri.encode(Json.encodeToString(value))
    }

    override fun put(bundle: Bundle, key: String, value: VehicleInfo) {
        bundle.putString(key, Json.encodeToString<VehicleInfo>(value))
    }
}
