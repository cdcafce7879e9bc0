/*
 * Validates a username, stores it in the session and then starts a password-reset request through
 * the use case. The platform and region endpoint are read from local preferences, so a location
 * must be selected and saved before forgotPassword is called. The use case's success or failure
 * goes straight to the caller's listener. The class also returns the location list it was built
 * with.
 */
package com.telmera.vzcauth.forgotPassword

import com.telmera.vzcauth.data.VZCLocation
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.network.forgotPassword.ForgotPasswordErrorType
import com.telmera.vzcauth.network.forgotPassword.ForgotPasswordUseCase
import com.telmera.vzcauth.network.forgotPassword.ForgotPasswordUseCaseListener
import com.telmera.vzcauth.preferences.LocalPreferenceProvider
import com.telmera.vzcauth.preferences.SessionPreferenceProvider
import java.util.Locale

internal class ForgotPasswordController(
    private val localPreferenceProvider: LocalPreferenceProvider,
    private val sessionSharedPreferences: SessionPreferenceProvider,
    private val initializedLocations: List<VZCLocation>,
    private val forgotPasswordUseCase: ForgotPasswordUseCase
) {

    fun forgotPassword(username: String, forgotPasswordListener: ForgotPasswordListener) {
        // A blank username, meaning empty or whitespace only, fails at once with
        // USERNAME_REQUIRED, and nothing is stored or sent.
        if (username.isBlank()) {
            forgotPasswordListener.onFailure(ForgotPasswordErrorType.USERNAME_REQUIRED)
        } else {
            // The username is saved before the request so it can be read back later, for example
            // to refill the field after a location selection error.
            sessionSharedPreferences.setUsername(username)
            val platform = localPreferenceProvider.getSelectedPlatform()
            val locale = getDeviceLocationByPlatform(platform)
            val endPoint = localPreferenceProvider.getSelectedRegionEndpoint()
            // The anonymous listener only forwards both outcomes, so the caller receives the use
            // case's error type unchanged.
            forgotPasswordUseCase.forgotPassword(
                endPoint,
                username,
                locale,
                platform,
                object : ForgotPasswordUseCaseListener {
                    override fun onSuccess() {
                        forgotPasswordListener.onSuccess()
                    }

                    override fun onFailure(forgotPasswordErrorType: ForgotPasswordErrorType) {
                        forgotPasswordListener.onFailure(forgotPasswordErrorType)
                    }
                }
            )
        }
    }

    fun getInitializedLocationList(): List<VZCLocation> {
        return initializedLocations
    }

    // Reveal expects the full language tag, Fleet only the language code
    private fun getDeviceLocationByPlatform(platform: VZCPlatform): String {
        // With a device locale of en-US, REVEAL sends "en-US" and FLEET sends "en".
        val locale: String = when (platform) {
            VZCPlatform.REVEAL -> Locale.getDefault().toLanguageTag()
            VZCPlatform.FLEET -> Locale.getDefault().language
        }

        return locale
    }
}
