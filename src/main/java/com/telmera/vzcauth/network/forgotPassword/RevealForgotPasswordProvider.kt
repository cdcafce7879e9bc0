/*
 * Sends a Reveal forgot-password request and maps the HTTP outcome onto the
 * ForgotPasswordCallback. Like the Fleet provider, it builds a fresh Retrofit client for each call
 * and enqueues the request. It returns before any callback runs, and only the status code decides
 * the result, since the body is typed as Any and never read.
 */
package com.telmera.vzcauth.network.forgotPassword

import com.telmera.vzcauth.network.RetrofitProvider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RevealForgotPasswordProvider(private val baseUrl: String) : ForgotPasswordProvider {

    override fun forgotPassword(
        email: String,
        language: String,
        callback: ForgotPasswordProvider.ForgotPasswordCallback
    ) {
        // This API takes the language first and the address second, which is the reverse of the
        // order this method receives them in.
        retrofit(baseUrl).create(RevealForgotPasswordApi::class.java).forgotPassword(language, email)
            .enqueue(object : Callback<Any> {
                // Only a successful HTTP status counts as success. An error status, a transport or
                // conversion failure is reported as UNSUCCESSFUL_RESPONSE.
                override fun onResponse(
                    call: Call<Any>,
                    response: Response<Any>
                ) {
                    if (response.isSuccessful) {
                        callback.onSuccess()
                    } else {
                        callback.onFailure(ForgotPasswordErrorType.UNSUCCESSFUL_RESPONSE)
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // The Throwable is discarded, so connection errors and error statuses reach
                    // the caller as the same value.
                    callback.onFailure(ForgotPasswordErrorType.UNSUCCESSFUL_RESPONSE)
                }
            })
    }

    private fun retrofit(baseUrl: String) = RetrofitProvider.Builder()
        .baseUrl(baseUrl)
        .loggingLevel(HttpLoggingInterceptor.Level.BODY)
        .build()
}
