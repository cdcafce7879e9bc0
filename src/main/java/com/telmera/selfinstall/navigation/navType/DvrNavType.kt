/*
 * Lets a Dvr pass between screens as a navigation argument by serializing it to JSON with the
 * default Json settings.
 */
package com.telmera.selfinstall.navigation.navType

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.telmera.selfinstall.domain.model.Dvr
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DvrNavType : NavType<Dvr>(isNullableAllowed = false) {
    override fun get(bundle: Bundle, key: String): Dvr? {
        val json = Json
        // Reads the raw JSON saved by put; a missing key yields null.
        return bundle.getString(key)?.let {
            json.decodeFromString<Dvr?>(it)
        }
    }

    override fun parseValue(value: String): Dvr {
        // serializeAsValue URI-encodes the route text, so it is decoded here before JSON parsing.
        return Json.decodeFromString<Dvr>(Uri.decode(value))
    }

    override fun serializeAsValue(value: Dvr): String {
        return Uri.encode(Json.encodeToString(value))
    }

    override fun put(bundle: Bundle, key: String, value: Dvr) {
        bundle.putString(key, Json.encodeToString<Dvr>(value))
    }
}
