/*
 * Adds a visibility header to every outgoing request when the host type is Driver; other host
 * types pass requests through unchanged.
 */
package com.telmera.ve.data.network

import com.telmera.ve.domain.access.VideoHostTypeEnum

import okhttp3.Interceptor
import okhttp3.Response

class HostTypeInterceptor(
    val hostType: VideoHostTypeEnum,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        when (hostType) {
            VideoHostTypeEnum.Driver -> {
                // OkHttp requests are immutable, so the header goes on a rebuilt copy that
                // replaces the local request.
                request = request.newBuilder()
                    .addHeader("vzc-ctx-visibility", "driver-mode")
                    .build()
            }
            else -> {}
        }
        return chain.proceed(request)
    }
}
