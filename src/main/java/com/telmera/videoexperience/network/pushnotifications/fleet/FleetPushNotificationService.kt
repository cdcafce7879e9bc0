/*
 * Retrofit declaration of the single Fleet push endpoint: the path segment picks add or remove,
 * the user token goes in the auth query parameter, and the body is sent as JSON.
 */
package com.telmera.videoexperience.network.pushnotifications.fleet

import com.telmera.videoexperience.network.pushnotifications.fleet.model.FleetPushNotificationBody
import com.telmera.videoexperience.network.pushnotifications.fleet.model.FleetPushResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FleetPushNotificationService {

    @POST("push_notifications/{requestMethod}")
    suspend fun pushRequest(
        @Path("requestMethod") requestMethod: String,
        @Query("auth") auth: String,
        @Body body:
        FleetPushNotificationBody
    ): FleetPushResponse
}
