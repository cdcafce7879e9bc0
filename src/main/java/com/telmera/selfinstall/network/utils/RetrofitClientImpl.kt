/*
 * Builds Retrofit services for the video and support backends from base URLs held by the auth
 * provider. Each backend has one cached Retrofit, and its getter rebuilds it when the provider's
 * URL changes, so create calls follow the current environment. Every rebuild gets a new
 * OkHttpClient that adds auth, token renewal and the statement-of-work header, then logs.
 */
package com.telmera.selfinstall.network.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.telmera.selfinstall.network.env.VzcSelfInstallAuthProvider
import com.telmera.videoexperience.network.NullOnEmptyConverterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitClientImpl(
    private val authorizationProvider: VzcSelfInstallAuthProvider,
    private val statementOfWorkIdProvider: StatementOfWorkIdProvider
) : RetrofitClient {

    companion object {
        /**
         * The null adapters are registered with add, so Moshi consults them before the reflective
         * Kotlin factory registered with addLast; a JSON null for a String or Long then becomes ""
         * or 0.
         */
        fun initMoshi() =
            Moshi.Builder()
                .addLast(KotlinJsonAdapterFactory())
                .add(NullStringAdapter)
                .add(NullLongAdapter)
                .build()
    }

    private val moshi: Moshi = initMoshi()

    // Rebuilt whenever the provider's base URL no longer matches the current instance.
    internal var videoExperienceRetrofit: Retrofit
        get() {
            // Compares the two URLs as strings; after the provider switches to another host, the
            // next access builds a new Retrofit and client.
            if (authorizationProvider.videoBaseUrl != field.baseUrl().toString()) {
                field = setupVideoExperienceRetrofit()
            }
            return field
        }

    internal var supportRetrofit: Retrofit
        get() {
            if (authorizationProvider.supportBaseUrl != field.baseUrl().toString()) {
                field = setupSupportRetrofit()
            }
            return field
        }

    /**
     * The properties have no initializers, so both are first set here through their default
     * setters; this runs after moshi is assigned above, which the setup methods read.
     */
    init {
        videoExperienceRetrofit = setupVideoExperienceRetrofit()
        supportRetrofit = setupSupportRetrofit()
    }

    override fun <T> createVideoExperience(api: Class<T>): T {
        return videoExperienceRetrofit.create(api)
    }

    override fun <T> createSupport(api: Class<T>): T {
        return supportRetrofit.create(api)
    }

    /**
     * Retrofit tries converter factories in the order added, so NullOnEmptyConverterFactory is
     * asked before Moshi.
     */
    override fun setupVideoExperienceRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(authorizationProvider.videoBaseUrl)
            .client(client())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    override fun setupSupportRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(authorizationProvider.supportBaseUrl)
            .client(client())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * Interceptors run in the order added: auth header, token renewal, statement-of-work header,
     * header logging, and in debug mode body logging last. Read and connect timeouts are
     * HTTP_TIMEOUT seconds.
     */
    override fun client(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(authorizationProvider.authHeaderInterceptor)
            .addInterceptor(authorizationProvider.tokenRenewalInterceptor)
            .addInterceptor(StatementOfWorkIdHeaderInterceptor(statementOfWorkIdProvider))
            .addInterceptor(buildHttpLogInterceptor())
            .readTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)

        if (authorizationProvider.isDebug) {
            builder.addInterceptor(buildDebugHttpLogInterceptor())
        }

        return builder.build()
    }

    /**
     * Logs headers only, to the provider's logger.
     */
    private fun buildHttpLogInterceptor() = HttpLoggingInterceptor {
        authorizationProvider.vzcLogger.log(it)
    }.apply {
        level = HttpLoggingInterceptor.Level.HEADERS
        redactHeader("Authorization")
    }

    /**
     * Logs headers and body; only added in debug mode.
     */
    private fun buildDebugHttpLogInterceptor() = HttpLoggingInterceptor()
        .apply { level = HttpLoggingInterceptor.Level.BODY }
}
