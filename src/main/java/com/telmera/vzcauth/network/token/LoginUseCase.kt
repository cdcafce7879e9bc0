/*
 * Logs in through the platform's token provider. The asynchronous path checks connectivity first
 * and forwards results to a LoginListener. The blockingLogin path returns the provider's token and
 * status directly.
 */
package com.telmera.vzcauth.network.token

import android.content.Context
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.network.isConnected

internal class LoginUseCase(private val context: Context, authScope: List<AuthScope> = listOf(AuthScope.USER)) {

    /**
     * Scopes are joined with single spaces, so a list whose values are "a" and "b" gives "a b",
     * and the default list gives just the USER value.
     */
    private val authScopeString = authScope.joinToString(separator = " ") { it.value }

    fun login(
        baseUrl: String, username: String, password: String, selectedPlatform: VZCPlatform,
        loginListener: LoginListener
    ) {
        if (!context.isConnected()) {
            loginListener.onFailure(LoginErrorType.NO_CONNECTION)
            return
        }

        TokenProviderFactory.getTokenProvider(selectedPlatform, baseUrl, authScopeString)
            .login(username, password, object : TokenProvider.LoginCallback {
                override fun onFailure(loginErrorType: LoginErrorType) {
                    loginListener.onFailure(loginErrorType)
                }

                override fun onResponse(token: String) {
                    loginListener.onSuccess( token )
                }
            })
    }

    fun blockingLogin(
        baseUrl: String,
        username: String,
        password: String,
        selectedPlatform: VZCPlatform
    ): Pair<String, RequestTokenResponseType> {
        // No connectivity check runs on this path, so when offline the provider's own error
        // handling decides the result.
        return TokenProviderFactory.getTokenProvider(selectedPlatform, baseUrl, authScopeString)
            .blockingLogin(username, password)
    }
}
