/*
 * Sends the Fleet push-token add and remove calls: send builds the body, reads the Fleet user auth
 * token, creates a Retrofit service on the Fleet mobile API base URL over one shared OkHttp
 * client, and posts the request, with every failure path returning null.
 */
package com.telmera.videoexperience.network.pushnotifications.fleet

import com.telmera.videoexperience.network.pushnotifications.fleet.model.FleetPushNotificationBody
import com.telmera.videoexperience.network.pushnotifications.fleet.model.FleetPushResponse
import com.telmera.videoexperience.region.getFleetMobileApiUri
import com.telmera.videoexperience.region.getFleetUserAuthToken
import com.telmera.vzcauth.AuthHelper
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object FleetPndRequest {

    private const val HEADER_CONTENT_TYPE = "Content-Type"
    private const val HEADER_CONTENT_LENGTH = "Content-Length"
    private const val HEADER_CONTENT_TYPE_VALUE = "application/json"
    private const val ERROR_TAG = "PND Request Exception"

    /**
     * Returns null without any network call when either the push token or the Fleet auth token is
     * missing.
     */
    suspend fun send(authHelper: AuthHelper, pndRequestMethod: PndRequestMethod, token: String?, pndApplicationId: String): FleetPushResponse? {
        if (token == null) return null
        return try {
            val body = FleetPushNotificationBody(pndApplicationId, token)
            val auth = authHelper.getFleetUserAuthToken() ?: return null
            val service = getFleetPushNotificationService(body, authHelper)
            // The enum value becomes the path segment, so ADD_METHOD posts to
            // push_notifications/add_token with the user auth token sent as the auth query
            // parameter.
            service.pushRequest(pndRequestMethod.value, auth, body)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun getFleetPushNotificationService(pushNotificationBody: FleetPushNotificationBody, authHelper: AuthHelper): FleetPushNotificationService {
        return getRetrofitPndRequestClient(pushNotificationBody, authHelper).create(FleetPushNotificationService::class.java)
    }

    // The auth query parameter carries the user token, so it is masked before logging.
    private val loggingInterceptor = HttpLoggingInterceptor { message ->
        HttpLoggingInterceptor.Logger.DEFAULT.log(message.replace(Regex("auth=[^&\\s]*"), "auth=***"))
    }.apply {
        // BODY logs headers and full request and response bodies; only the auth query value is
        // masked by the logger above.
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * Built once and shared by every Retrofit instance; the second interceptor sets the JSON
     * content type on each outgoing request.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
                .header(HEADER_CONTENT_TYPE, HEADER_CONTENT_TYPE_VALUE)
                .build()
            chain.proceed(request)
        }.build()

    private fun getRetrofitPndRequestClient(pushNotificationBody: FleetPushNotificationBody, authHelper: AuthHelper): Retrofit {

        // A new Json and Retrofit are built on every call; ignoreUnknownKeys tolerates extra
        // response fields, explicitNulls = false drops null properties from the encoded body, and
        // encodeDefaults writes properties that hold default values.
        val json = Json {
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
            explicitNulls = false
            encodeDefaults = true
        }

        client.newBuilder().apply {
            addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header(HEADER_CONTENT_LENGTH, pushNotificationBody.length.toString())
                    .build()
                chain.proceed(request)
            }
        }

        val retrofit = Retrofit.Builder()
            .baseUrl(authHelper.getFleetMobileApiUri())
            .client(client)
            .addConverterFactory(
                json.asConverterFactory(
                    HEADER_CONTENT_TYPE_VALUE.toMediaType()
                )
            )
            .build()
        return retrofit
    }
}
