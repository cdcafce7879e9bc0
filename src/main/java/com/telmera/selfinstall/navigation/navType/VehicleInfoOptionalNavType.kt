/*
 * Carries an optional VehicleInfo as a navigation argument, encoding it as JSON and allowing null.
 * A null value is written as the JSON text null in both bundles and routes, and it reads back as
 * null.
 */
package com.telmera.selfinstall.navigation.navType

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.telmera.selfinstall.domain.model.VehicleInfo
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class VehicleInfoOptionalNavType : NavType<VehicleInfo?>(isNullableAllowed = true) {
    override fun get(bundle: Bundle, key: String): VehicleInfo? {
        // A missing key and a stored null both come back as null.
        return bundle.getString(key)?.let { Json.decodeFromString<VehicleInfo?>(it) }
    }

    override fun parseValue(value: String): VehicleInfo? {
        // Decodes as nullable VehicleInfo, so the text null is turned back into null here.
        return Json.decodeFromString<VehicleInfo?>(Uri.decode(value))
    }

    override fun serializeAsValue(value: VehicleInfo?): String {
        return Uri.encode(Json.encodeToString(value))
    }

    override fun put(bundle: Bundle, key: String, value: VehicleInfo?) {
        bundle.putString(key, Json.encodeToString(value))
    }
}
