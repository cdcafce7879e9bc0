/*
 * Builds the OkHttpClient shared by the Retrofit clients, using an authorization provider for
 * optional auth and token-renewal interceptors and for the host type. Setup runs once at
 * construction and can be called again to replace the client.
 */
package com.telmera.ve.data.network

import com.telmera.ve.domain.access.IVideoAuthorizationProvider

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class MyOkHttpClient(
    private val authorizationProvider: IVideoAuthorizationProvider
) {

    init {
        setup()
    }

    lateinit var client: OkHttpClient
        private set

    fun setup() {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        // Interceptors run in the order added, so logging sees each request after the earlier
        // interceptors have added their headers; null provider interceptors are skipped.
        client = OkHttpClient.Builder()
            .apply { authorizationProvider.authHeaderInterceptor?.let { addInterceptor(it) } }
            .apply { authorizationProvider.tokenRenewalInterceptor?.let { addInterceptor(it) } }
            .addInterceptor(VideoTimestampRequestInterceptor())
            .addInterceptor(HostTypeInterceptor(authorizationProvider.hostType))
            .addInterceptor(logging)
            .build()
    }
}
