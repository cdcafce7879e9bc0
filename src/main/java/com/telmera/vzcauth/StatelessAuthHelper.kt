/*
 * Runs a username and password login without going through AuthHelperBuilder or VzcAuth.init,
 * using its own LoginUseCase built from the scopes set on the nested Builder.
 * doHeadlessAuthentication takes the auth base URL and platform from the given VZCLocation. It
 * adapts the LoginListener callbacks to two lambdas, so the caller receives either a token string
 * or a LoginErrorType.
 */
package com.telmera.vzcauth

import android.content.Context

import com.telmera.vzcauth.data.VZCLocation
import com.telmera.vzcauth.network.token.AuthScope
import com.telmera.vzcauth.network.token.LoginErrorType
import com.telmera.vzcauth.network.token.LoginListener
import com.telmera.vzcauth.network.token.LoginUseCase

class StatelessAuthHelper(
    context: Context,
    authenticationScope: List<AuthScope>
) {

    /**
     * Created once per instance, so every login on this helper uses the scopes fixed at
     * construction.
     */
    private var loginUseCase: LoginUseCase = LoginUseCase(context, authenticationScope)

    fun doHeadlessAuthentication(
        username: String,
        password: String,
        location: VZCLocation,
        onSuccess: (String) -> Unit,
        onFailure: (LoginErrorType) -> Unit
    ) {
        loginUseCase.login(
            baseUrl = location.regionConfig.authBaseUrl(),
            username = username,
            password = password,
            selectedPlatform = location.platform,
            loginListener = object : LoginListener {
                override fun onSuccess(token: String) {
                    onSuccess.invoke(token)
                }

                override fun onFailure(loginErrorType: LoginErrorType) {
                    onFailure.invoke(loginErrorType)
                }
            }
        )
    }

    class Builder(
        private val context: Context
    ) {
        /**
         * Defaults to the USER scope only.
         */
        private var authenticationScope: List<AuthScope> = listOf(AuthScope.USER)
        fun setAuthenticationScope(
            authenticationScope: List<AuthScope>
        ): Builder {
            this.authenticationScope = authenticationScope
            return this
        }

        /**
         * AuthHelperBuilder's default also includes DRIVER, but here the scope stays USER unless
         * setAuthenticationScope is called before build.
         */
        fun build(): StatelessAuthHelper {
            return StatelessAuthHelper(context, authenticationScope)
        }
    }
}
