/*
 * Chooses the token provider for a platform. Only the Reveal provider receives the scope string;
 * the Fleet provider gets just the base URL, so scopes have no effect there.
 */
package com.telmera.vzcauth.network.token

import com.telmera.vzcauth.data.VZCPlatform

internal object TokenProviderFactory {
    fun getTokenProvider(
        platform: VZCPlatform,
        baseUrl: String,
        authScopeString: String = AuthScope.USER.value
    ): TokenProvider {
        return when (platform) {
            VZCPlatform.REVEAL -> RevealTokenProvider(baseUrl, authScopeString)
            VZCPlatform.FLEET -> FleetTokenProvider(baseUrl)
        }
    }
}
