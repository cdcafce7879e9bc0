/*
 * Makes a copy of a JWT whose time claims lie in the past. decodePayload reads the second
 * dot-separated segment as JSON, and expireToken overwrites four claims in it. encodeToken then
 * puts the re-encoded payload back between the header and signature, which are left as they were.
 */
package com.telmera.vzcauth.utils

import java.nio.charset.Charset
import java.util.Base64
import org.json.JSONObject

class TokenHelper {
    companion object {
        private const val OLD_VALID_TIMESTAMP_NOT_BEFORE = 1638287737
        /**
         * This value is 86400 seconds, one day, after the not-before value.
         */
        private const val OLD_VALID_TIMESTAMP_EXPIRATION_TIME = 1638374137

        // Rewrites the time claims of the payload with fixed past values so the token reads as expired.
        fun expireToken(jwt: String): String? {
            decodePayload(jwt)?.let { decodedBody ->
                decodedBody.put("nbf", OLD_VALID_TIMESTAMP_NOT_BEFORE)
                decodedBody.put("exp", OLD_VALID_TIMESTAMP_EXPIRATION_TIME)
                decodedBody.put("auth_time", OLD_VALID_TIMESTAMP_NOT_BEFORE)
                decodedBody.put("iat", OLD_VALID_TIMESTAMP_NOT_BEFORE)
                return encodeToken(jwt, decodedBody)
            }

            // Reached when the token has fewer than two segments.
            return null
        }

        private fun decodePayload(jwt: String): JSONObject? {
            val pieces = jwt.split(".")
            val charset: Charset = Charset.forName("UTF-8")
            return if (pieces.size >= 2) {
                // Malformed Base64 or JSON throws here instead of returning null.
                val decodedToken = String(Base64.getUrlDecoder().decode(pieces[1].toByteArray(charset)), charset)
                JSONObject(decodedToken)
            } else {
                null
            }
        }

        private fun encodeToken(jwt: String, payload: JSONObject): String {
            val charset: Charset = Charset.forName("UTF-8")
            val encodedBody = String(Base64.getEncoder().encode(payload.toString().toByteArray(charset)))
            return jwt.split(".").toMutableList().apply {
                // Only segment 1 is replaced; every other segment stays in place.
                this[1] = encodedBody
            }.joinToString(".")
        }
    }
}
