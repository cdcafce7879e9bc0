/*
 * Builds one Retrofit instance from a Builder's settings and hands out API implementations backed
 * by it. The Builder collects a base URL, a logging level and two interceptor lists, and build
 * passes the Builder itself to the constructor. The constructor builds the OkHttp client and
 * Retrofit at once, so baseUrl must be set before build or reading the lateinit property throws.
 * JSON goes through Moshi in lenient mode.
 */
package com.telmera.vzcauth.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

internal class RetrofitProvider(private val builder: Builder) {

    private val retrofit: Retrofit = Retrofit.Builder()
            .client(client())
            .baseUrl(builder.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create().asLenient())
            .build()

    /**
     * Every call returns an implementation sharing the same Retrofit and OkHttp client.
     */
    fun <T> create(api: Class<T>): T {
        return retrofit.create(api)
    }

    private fun client(): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
        // The logging interceptor is added first, so it runs ahead of the Builder's application
        // interceptors; output goes to Timber under the tag OkHttp.
        clientBuilder.addInterceptor(logging(builder.loggingLevel))

        for (interceptor in builder.interceptors) {
            clientBuilder.addInterceptor(interceptor)
        }

        // Network interceptors run per actual network request, so they also see redirects and are
        // skipped for cached responses.
        for (interceptor in builder.networkInterceptors) {
            clientBuilder.addNetworkInterceptor(interceptor)
        }

        return clientBuilder.build()
    }

    private fun logging(level: HttpLoggingInterceptor.Level): HttpLoggingInterceptor {
        return HttpLoggingInterceptor { message -> Timber.tag("OkHttp").d(message) }.also { it.level = level }
    }

    class Builder {
        internal lateinit var baseUrl: String
        /**
         * The BODY default logs full request and response bodies unless loggingLevel is called.
         */
        internal var loggingLevel = HttpLoggingInterceptor.Level.BODY
        /**
         * These internal lists are filled by adding to them directly; their order is the order
         * interceptors are registered on the client.
         */
        internal val interceptors = mutableListOf<Interceptor>()
        internal val networkInterceptors = mutableListOf<Interceptor>()

        fun loggingLevel(loggingLevel: HttpLoggingInterceptor.Level?): Builder {
            // A null level throws IllegalArgumentException instead of replacing the current level.
            if (loggingLevel == null) throw IllegalArgumentException("loggingLevel == null")
            this.loggingLevel = loggingLevel
            return this
        }

        fun baseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun build(): RetrofitProvider = RetrofitProvider(this)
    }
}
