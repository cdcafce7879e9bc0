package com.telmera.vzcauth.network.token

import com.telmera.vzcauth.data.FleetLoginResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Fleet's token endpoint: a username and password give a token; wrong credentials give 400.
 */
internal interface FleetAuthenticationApi {
    @FormUrlEncoded
    @POST("api/v1/token")
    fun login(
        @Field("username") username: String,
        @Field("password") password: String
    ): Call<FleetLoginResponse>
}
