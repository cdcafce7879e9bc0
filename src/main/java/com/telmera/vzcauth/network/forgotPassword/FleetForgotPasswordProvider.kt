/*
 * Sends a Fleet forgot-password request and turns the HTTP outcome into a ForgotPasswordCallback
 * result. Each call builds a new Retrofit client from baseUrl, creates the FleetForgotPasswordApi
 * proxy and enqueues the request. The method therefore returns at once, and the callback fires
 * later on Retrofit's callback executor.
 */
package com.telmera.vzcauth.network.forgotPassword

import com.telmera.vzcauth.network.RetrofitProvider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class FleetForgotPasswordProvider(private val baseUrl: String) : ForgotPasswordProvider {

    override fun forgotPassword(
        username: String,
        language: String,
        callback: ForgotPasswordProvider.ForgotPasswordCallback
    ) {
        // The username and language go to the API in that order, and no response body is read,
        // which is why the response type is Any.
        retrofit(baseUrl).create(FleetForgotPasswordApi::class.java)
            .forgotPassword(username, language).enqueue(object : Callback<Any> {
                // A successful HTTP response is passed on as success. Any other status code, or a
                // transport or conversion failure, is passed on as failure.
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful) {
                        callback.onSuccess()
                    } else {
                        callback.onFailure(ForgotPasswordErrorType.UNSUCCESSFUL_RESPONSE)
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // The Throwable is dropped, so callers cannot tell a network failure from an
                    // error status.
                    callback.onFailure(ForgotPasswordErrorType.UNSUCCESSFUL_RESPONSE)
                }
            })
    }

    private fun retrofit(baseUrl: String) = RetrofitProvider.Builder()
        .baseUrl(baseUrl)
        .loggingLevel(HttpLoggingInterceptor.Level.BODY)
        .build()
}
