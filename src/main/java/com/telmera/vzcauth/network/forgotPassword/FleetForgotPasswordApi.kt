/*
 * Retrofit declaration of Fleet's password-reset request, which sends the username and the
 * language as form fields of one POST.
 */
package com.telmera.vzcauth.network.forgotPassword

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Fleet's reset-link request.
 */
internal interface FleetForgotPasswordApi {
    @FormUrlEncoded
    @POST("api/v1/password/forgot")
    fun forgotPassword(@Field("username") username: String, @Field("language") language: String): Call<Any>
}
