package com.telmera.vzcauth.network.token

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Reveal's token endpoint (resource owner password grant); the answer carries access_token.
 */
internal interface RevealAuthenticationApi {
    @FormUrlEncoded
    @POST("oauth/token")
    fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("scope") scope: String,
        @Field("grant_type") grantType: String = "password"
    ): Call<Map<String, Any>>
}
