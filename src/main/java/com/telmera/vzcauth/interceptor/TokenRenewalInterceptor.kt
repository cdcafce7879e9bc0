/*
 * Re-authenticates and retries a request once when a logged-in session gets HTTP 401. On a 401, a
 * blocking login with the stored credentials returns a token and a response type. A successful,
 * non-blank token is saved and sent in a Bearer header on one retry. Any other outcome passes the
 * response type to forced-logout handling and returns the original 401.
 */
package com.telmera.vzcauth.interceptor

import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.network.token.RequestTokenResponseType
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class TokenRenewalInterceptor(private val authHelper: AuthHelper) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        val request = chain.request()
        val sessionPreferences = AuthHelper.sessionPreferences
        if (sessionPreferences.loggedIn && response.code == 401) {
            val loginUseCase = AuthHelper.loginUseCase
            val newToken = loginUseCase.blockingLogin(
                authHelper.selectedAuthUrl,
                authHelper.sessionPreferences.username,
                authHelper.sessionPreferences.password, authHelper.selectedPlatform
            )
            val responseType = newToken.second
            if (responseType == RequestTokenResponseType.SUCCESSFUL) {
                if (!newToken.first.isBlank()) {
                    authHelper.sessionPreferences.sessionToken = newToken.first
                    val newRequest = request.newBuilder()
                        .header("Authorization", "Bearer ${newToken.first}").build()
                    // The 401 response is closed before the retry so that its body and connection
                    // are released.
                    response.close()
                    response = chain.proceed(newRequest)
                } else {
                    // A successful result with a blank token is treated the same as a failed
                    // login.
                    authHelper.forceLogoutBasedOnLogoutOnErrorBehaviour(responseType)
                }
            } else {
                authHelper.forceLogoutBasedOnLogoutOnErrorBehaviour(responseType)
            }
        }
        return response
    }
}
