/*
 * Picks the forgot-password provider for a platform; because this when has no else branch, adding
 * a VZCPlatform value stops compilation here until it is mapped.
 */
package com.telmera.vzcauth.network.forgotPassword

import com.telmera.vzcauth.data.VZCPlatform

internal object ForgotPasswordProviderFactory {
    fun getProvider(platform: VZCPlatform, baseUrl: String): ForgotPasswordProvider {
        return when (platform) {
            VZCPlatform.REVEAL -> RevealForgotPasswordProvider(baseUrl)
            VZCPlatform.FLEET -> FleetForgotPasswordProvider(baseUrl)
        }
    }
}
