/*
 * Builds two Retrofit instances, one for each base URL from the authorization provider, and hands
 * out service proxies bound to them. Both share the same converter setup and an RxJava call
 * adapter that runs calls on the io scheduler. Each gets its own OkHttpClient from client(). The
 * constructor builds both instances, so the create methods never see uninitialised lateinit
 * fields. The converter's Moshi turns JSON nulls for String and Long values into an empty string
 * and zero.
 */
package com.telmera.selfinstall.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitImpl internal constructor(private val authorizationProvider: ProvidesSelfInstallAuthorization) :
    IRetrofitClient {

    private lateinit var videoExperienceRetrofit: Retrofit
    private lateinit var supportRetrofit: Retrofit

    init {
        setupRetrofit()
    }

    override fun <T> createVideoExperience(api: Class<T>): T {
        return videoExperienceRetrofit.create(api)
    }

    override fun <T> createSupport(api: Class<T>): T {
        return supportRetrofit.create(api)
    }

    /**
     * Calling this again replaces both instances, using the provider's current URLs and debug
     * flag; proxies created earlier stay bound to the old instances.
     */
    override fun setupRetrofit() {
        videoExperienceRetrofit = Retrofit.Builder()
            .baseUrl(authorizationProvider.videoBaseUrl)
            .client(client())
            .addConverterFactory(converter)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()

        supportRetrofit = Retrofit.Builder()
            .baseUrl(authorizationProvider.supportBaseUrl)
            .client(client())
            .addConverterFactory(converter)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    /**
     * Interceptors run in the order added: auth header, token renewal, then header logging, so the
     * log shows headers added by the earlier steps, with Authorization redacted. Both timeouts are
     * 600 s, which is ten minutes.
     */
    override fun client(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(authorizationProvider.authHeaderInterceptor)
            .addInterceptor(authorizationProvider.tokenRenewalInterceptor)
            .addInterceptor(buildHttpLoggingInterceptor())
            .readTimeout(600L, TimeUnit.SECONDS)
            .connectTimeout(600L, TimeUnit.SECONDS)

        // In debug mode bodies are also logged, through HttpLoggingInterceptor's default logger
        // rather than vzcLogger.
        if (authorizationProvider.isDebug) {
            builder.addInterceptor(buildDebugHttpLoggingInterceptor())
        }

        return builder.build()
    }

    private fun buildHttpLoggingInterceptor() = HttpLoggingInterceptor { message ->
        authorizationProvider.vzcLogger.log(message)
    }.apply {
        level = HttpLoggingInterceptor.Level.HEADERS
        redactHeader("Authorization")
    }

    private fun buildDebugHttpLoggingInterceptor() =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

    object NullStringAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): String {
            // A null token must be consumed with nextNull, or the reader would stay positioned on
            // it.
            return if (reader.peek() != JsonReader.Token.NULL) {
                reader.nextString()
            } else {
                reader.nextNull()
                ""
            }
        }
    }

    object NullLongAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): Long {
            return if (reader.peek() != JsonReader.Token.NULL) {
                reader.nextLong()
            } else {
                reader.nextNull()
                0L
            }
        }
    }

    companion object {

        /**
         * A getter, so each access builds a fresh Moshi and factory; asLenient makes the converter
         * accept JSON that strict parsing would reject.
         */
        val converter: MoshiConverterFactory
            get() {
                val moshi = Moshi.Builder()
                    .add(NullStringAdapter)
                    .add(NullLongAdapter)
                    .build()
                return MoshiConverterFactory.create(moshi).asLenient()
            }
    }
}
