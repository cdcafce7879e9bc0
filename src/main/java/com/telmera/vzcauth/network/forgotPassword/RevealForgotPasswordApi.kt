/*
 * Retrofit declaration of Reveal's password-reset request.
 */
package com.telmera.vzcauth.network.forgotPassword

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Reveal's reset-link request; the language goes in Accept-Language.
 */
internal interface RevealForgotPasswordApi {
    /**
     * FormUrlEncoded is needed for the email field. Unlike Fleet's call, the user is named by
     * email and not by username.
     */
    @FormUrlEncoded
    @POST("api/v1/users/password/reset")
    fun forgotPassword(@Header("Accept-Language") language: String, @Field("email") email: String): Call<Any>
}
