/*
 * Obtains a login token from the Fleet platform in two forms. The login method enqueues the
 * request and reports through a LoginCallback, while blockingLogin runs it on the calling thread
 * and returns the token with a RequestTokenResponseType. Both build a new Retrofit client with
 * logging level NONE and create the FleetAuthenticationApi proxy for each call.
 */
package com.telmera.vzcauth.network.token

import com.squareup.moshi.JsonDataException
import com.telmera.vzcauth.data.FleetLoginResponse
import com.telmera.vzcauth.network.RetrofitProvider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

internal class FleetTokenProvider(private val baseUrl: String) : TokenProvider {

    override fun login(username: String, password: String, loginCallback: TokenProvider.LoginCallback) {
        val tokenApi = retrofit(baseUrl).create(FleetAuthenticationApi::class.java)
        tokenApi.login(username, password).enqueue(
            object : Callback<FleetLoginResponse> {
                override fun onFailure(call: Call<FleetLoginResponse>, t: Throwable) {
                    loginCallback.onFailure(LoginErrorType.UNSUCCESSFUL_RESPONSE)
                }

                override fun onResponse(
                    call: Call<FleetLoginResponse>,
                    response: Response<FleetLoginResponse>
                ) {
                    if (response.isSuccessful) {
                        // A missing body or token becomes an empty string, so a 2xx reply without
                        // a usable token, including one that is only whitespace, is reported as
                        // EMPTY_TOKEN rather than as success.
                        val token = response.body()?.token.orEmpty()
                        when (token.isBlank()) {
                            true -> {
                                loginCallback.onFailure(LoginErrorType.EMPTY_TOKEN)
                            }
                            false -> {
                                loginCallback.onResponse(token)
                            }
                        }
                    } else {
                        loginCallback.onFailure(LoginErrorType.UNSUCCESSFUL_RESPONSE)
                    }
                }
            }
        )
    }

    override fun blockingLogin(
        username: String,
        password: String
    ): Pair<String, RequestTokenResponseType> {

        // execute() blocks, so this must run off the Android main thread; there,
        // NetworkOnMainThreadException would be thrown, and it is not caught below.
        val tokenApi = retrofit(baseUrl).create(FleetAuthenticationApi::class.java)
        return try {
            val response = tokenApi.login(username, password).execute().run {
                if (isSuccessful) {
                    // No blank check happens here, so a 2xx reply with no token yields an empty
                    // string paired with SUCCESSFUL.
                    Pair(body()?.token.orEmpty(), RequestTokenResponseType.SUCCESSFUL)
                } else if (code() == 400) {
                    // A bad request here means the credentials were rejected
                    Pair("", RequestTokenResponseType.ERROR_PASSWORD_MISMATCH)
                } else {
                    Pair("", RequestTokenResponseType.GENERAL_ERROR)
                }
            }
            response
        } catch (e: IOException) {
            // Transport failures and malformed JSON both become GENERAL_ERROR, and any other
            // exception propagates to the caller.
            Pair("", RequestTokenResponseType.GENERAL_ERROR)
        } catch (e: JsonDataException) {
            Pair("", RequestTokenResponseType.GENERAL_ERROR)
        }
    }

    private fun retrofit(baseUrl: String) = RetrofitProvider.Builder()
        .baseUrl(baseUrl)
        .loggingLevel(HttpLoggingInterceptor.Level.NONE)
        .build()
}
