/*
 * Wraps a single OkHttpClient, built during construction, that logs request and response lines at
 * BASIC level for overlay downloads.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OverlayExtractorOkHttpClient {
    lateinit var client: OkHttpClient

    init {
        setup()
    }

    /**
     * init calls this so the lateinit client is set before any use, and calling it again replaces
     * client with a new instance.
     */
    fun setup() {
        client = OkHttpClient.Builder()
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                }
            )
            .build()
    }
}
