/*
 * Rebuilds every request so that it carries exactly one Authorization header, "Bearer " plus the
 * stored session token, and a form-urlencoded Content-Type. It then passes the request on and
 * returns the response without inspecting it.
 */
package com.telmera.vzcauth.interceptor

import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.di.VzcAuth
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationHeaderInterceptor : Interceptor {
    private val authHelper: AuthHelper by lazy { VzcAuth.koinApp?.koin?.get<AuthHelper>()!! }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Any existing Authorization header is removed first, so the stored token replaces it. The
        // header is set even when the token is blank.
        val originRequestWithHeaders = originalRequest.newBuilder()
            .removeHeader("Authorization")
            .addHeader("Authorization", "Bearer " + authHelper.sessionPreferences.sessionToken)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .url(originalRequest.url)
            .build()

        return chain.proceed(originRequestWithHeaders)
    }
}
