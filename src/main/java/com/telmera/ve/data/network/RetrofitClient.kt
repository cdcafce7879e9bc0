/*
 * Holds one Retrofit instance bound to either the video or the coaching base URL from the
 * authorization provider and to the OkHttpClient from MyOkHttpClient. The instance is built during
 * construction, so create works straight away.
 */
package com.telmera.ve.data.network

import com.telmera.ve.domain.access.IVideoAuthorizationProvider
import com.telmera.videoexperience.network.NullOnEmptyConverterFactory

import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class RetrofitClient(
    private val hostAPI: APIHosts = APIHosts.video,
    private val authorizationProvider: IVideoAuthorizationProvider,
    private val client: MyOkHttpClient,
    private val json: Json,
) : IRetrofitClient {
    private lateinit var retrofit: Retrofit

    init {
        setupRetrofit()
    }

    override fun <T> create(api: Class<T>): T {
        return retrofit.create(api)
    }

    /**
     * Calling this again replaces the instance and reads client.client at that moment, so a
     * rebuilt OkHttpClient is only used after this call.
     */
    override fun setupRetrofit() {
        val builder = Retrofit.Builder()
        when (hostAPI) {
            APIHosts.video -> {
                builder.baseUrl(authorizationProvider.videoBaseUrl)
            }
            APIHosts.coaching -> {
                builder.baseUrl(authorizationProvider.coachingBaseUrl)
            }
        }
        // Converter factories are tried in the order added, so NullOnEmptyConverterFactory sees
        // each body before the JSON converter.
        retrofit = builder
            .client(client.client)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(json.asConverterFactory(contentType = "application/json".toMediaType()))
            .build()
    }
}
