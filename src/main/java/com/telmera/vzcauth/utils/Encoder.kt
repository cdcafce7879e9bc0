/*
 * Wraps the CommonUtils credential helpers and picks the separator from the selected platform. The
 * platform is read again on every call, so a string must be decoded while the same platform is
 * selected as when it was encoded.
 */
package com.telmera.vzcauth.utils

import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.preferences.LocalPreferenceProvider

class Encoder(
    private val localPreferences: LocalPreferenceProvider
) {
    fun encode(email: String, password: String) = CommonUtils.encode(email, password, separator)
    fun decodeToUsername(encodedString: String) =
        CommonUtils.decodeToUsername(encodedString, separator)

    fun decodeToPassword(encodedString: String) =
        CommonUtils.decodeToPassword(encodedString, separator)

    private val separator: String
        get() {
            return when (localPreferences.getSelectedPlatform()) {
                VZCPlatform.REVEAL -> ":"
                VZCPlatform.FLEET -> ":-:-:"
            }
        }
}
