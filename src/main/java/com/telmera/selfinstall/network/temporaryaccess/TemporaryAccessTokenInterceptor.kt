/*
 * Adds a bearer token, the access code, the camera ESN and a form content type to each request,
 * and sends requests unchanged when the token is empty.
 */
package com.telmera.selfinstall.network.temporaryaccess

import okhttp3.Interceptor
import okhttp3.Response

internal class TemporaryAccessTokenInterceptor(private val token: String, private val accessCode: String, private val cameraESN: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        if(token.isEmpty()) {
            return chain.proceed(originalRequest)
        }

        // addHeader appends rather than replaces, so an Authorization header already on the
        // request would be sent alongside this one.
        val modifiedRequest = originalRequest.newBuilder()
            .addHeader("Authorization", "Bearer $token")
            .addHeader("VZC-Installer-AccessCode", accessCode)
            .addHeader("VZC-Installer-CameraESN", cameraESN)
            .addHeader("Content-Type","application/x-www-form-urlencoded")
            .url(
                originalRequest.url
            )
            .build()
        return chain.proceed(modifiedRequest)
    }
}
