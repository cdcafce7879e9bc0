package com.telmera.ve.data.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stamps each request with the time it was sent (epoch milliseconds), so no cache between the app
 * and the video API answers it with an older response.
 */
class VideoTimestampRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // setQueryParameter replaces any timestamp already in the URL instead of adding a second
        // one. All other parameters are kept.
        val url = request.url.newBuilder()
            .setQueryParameter("timestamp", System.currentTimeMillis().toString())
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
