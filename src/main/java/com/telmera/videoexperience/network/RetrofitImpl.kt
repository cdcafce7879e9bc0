/*
 * Builds a Retrofit instance against the video base URL, whose OkHttp client adds the auth header,
 * renews tokens and logs basic request lines. Setup runs in the constructor, so create can be
 * called at once. Each call to client builds a new OkHttpClient.
 */
package com.telmera.videoexperience.network

import com.telmera.videoexperience.region.getVideoBaseUrl
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.interceptor.AuthTokenRenewalInterceptor
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class RetrofitImpl(private val authHelper: AuthHelper): IAuthRetrofit {
    /**
     * Assigned by setupRetrofit, which init calls. Calling setupRetrofit again replaces it with
     * one built from the current base URL.
     */
    private lateinit var retrofit: Retrofit
    init {
        setupRetrofit()
    }

    override fun <T> create(api: Class<T>): T {
        return retrofit.create(api)
    }

    override fun setupRetrofit() {
        val json = Json {
            prettyPrint = true
            // Lenient parsing and ignored unknown keys let responses carry extra fields. With
            // explicitNulls off, null properties are omitted when encoding, and absent nullable
            // ones decode as null.
            isLenient = true
            ignoreUnknownKeys = true
            explicitNulls = false
            encodeDefaults = true
        }
        retrofit = Retrofit.Builder()
            .baseUrl(authHelper.getVideoBaseUrl())
            .client(client())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(
                json.asConverterFactory(
                    "application/json".toMediaType()
                )
            )
            .build()
    }

    override fun client(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        return OkHttpClient.Builder()
            .addInterceptor(authHelper.getAuthorizationHeaderInterceptor())
            .addInterceptor(AuthTokenRenewalInterceptor())
            .addInterceptor(logging)
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .build()
    }
}
