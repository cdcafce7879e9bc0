/*
 * Builds one Retrofit instance at construction time and hands out implementations of API
 * interfaces from it. The base URL depends on the host value: the video URL or the reveal URL,
 * both read from the authorization provider. Every request goes through the OkHttp client's
 * interceptors in the order they are added: auth header, token renewal, timestamp, then logging.
 * Response bodies reach the empty-body converter first and Moshi second. Moshi parses leniently
 * and turns JSON null strings into empty strings. create only works after setupRetrofit has run,
 * and init makes sure it has.
 */
package com.telmera.ve.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.telmera.ve.access.ProvidesVideoAuthorization
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitClient (private val hostAPI: APIHosts = APIHosts.video,
                      private val authorizationProvider : ProvidesVideoAuthorization)
                     : KoinComponent, IRetrofitClient {

    /**
     * This is assigned only in setupRetrofit, so calling it again swaps in a new instance for
     * later create calls.
     */
    private lateinit var retrofit: Retrofit

    init {
        setupRetrofit()
    }

    override fun setupRetrofit() {
        val retrofitBuilder = Retrofit.Builder()
        when (hostAPI) {
            APIHosts.video ->
                    retrofitBuilder.baseUrl(authorizationProvider.videoBaseUrl)
            APIHosts.replay ->
                    retrofitBuilder.baseUrl(authorizationProvider.revealBaseUrl)
        }

        // Retrofit asks converter factories in the order they were added, so the empty-body
        // factory gets the first chance at a response before Moshi. Rx calls are subscribed on the
        // io scheduler.
        retrofit = retrofitBuilder
            .client(client())
            .addConverterFactory(
                NullOnEmptyConverterFactory()
            )
            .addConverterFactory(
                MoshiConverterFactory.create(Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .add(NullToEmptyStringAdapter).build()
                ).asLenient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    /**
     * Adapter used by Moshi to read JSON null strings
     * as empty strings.
     */
    object NullToEmptyStringAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): String
        {
            var val2return: String = ""
            // A null token still has to be consumed with nextNull. Otherwise the reader stays on
            // it and the rest of the parse goes wrong.
            if (reader.peek() != JsonReader.Token.NULL) {
                val2return = reader.nextString()!!
            }
            else {
                reader.nextNull<String>()
            }
            return val2return
        }
    }

    /**
     * Each call builds a new client with 160-second read and connect timeouts. Only the init path
     * uses it here.
     */
    override fun client(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.level(HttpLoggingInterceptor.Level.BASIC)

        return OkHttpClient.Builder()
            .addInterceptor(authorizationProvider.authHeaderInterceptor)
            .addInterceptor(authorizationProvider.tokenRenewalInterceptor)
            .addInterceptor(VideoTimestampRequestInterceptor())
            .addInterceptor(logging)
            .readTimeout(160, TimeUnit.SECONDS)
            .connectTimeout(160, TimeUnit.SECONDS)
            .build()
    }
    override fun <T> create(api: Class<T>): T {
        return retrofit.create(api)
    }

}
