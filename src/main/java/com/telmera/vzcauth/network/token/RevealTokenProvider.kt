/*
 * Requests Reveal session tokens with the password grant, in two ways. login runs asynchronously
 * and sends the outcome to a LoginCallback. blockingLogin returns the token paired with a
 * RequestTokenResponseType. Each call builds a new Retrofit client for baseUrl with logging off
 * and sends the scope given at construction. The token is read from the access_token entry of the
 * JSON map.
 */
package com.telmera.vzcauth.network.token

import com.squareup.moshi.JsonDataException
import com.telmera.vzcauth.network.RetrofitProvider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Reveal's token login: the resource owner grant with the scopes the caller asked for.
 */
internal class RevealTokenProvider(private val baseUrl: String, private val authScope: String) : TokenProvider {

    override fun login(username: String, password: String, loginCallback: TokenProvider.LoginCallback) {
        val tokenApi = retrofit(baseUrl).create(RevealAuthenticationApi::class.java)
        tokenApi.login(username, password, authScope).enqueue(
            object : Callback<Map<String, Any>> {
                override fun onFailure(call: Call<Map<String, Any>>, t: Throwable) {
                    // A failed call and a non-2xx answer both report UNSUCCESSFUL_RESPONSE, so
                    // this path never reports NO_CONNECTION.
                    loginCallback.onFailure(LoginErrorType.UNSUCCESSFUL_RESPONSE)
                }

                override fun onResponse(call: Call<Map<String, Any>>, response: Response<Map<String, Any>>) {
                    if (response.isSuccessful) {
                        // A missing body or a missing key becomes "", and toString() turns a
                        // non-string value into text. Example: {"access_token":"abc"} gives "abc",
                        // while {} gives "" and so EMPTY_TOKEN.
                        val token = response.body()?.get(ACCESS_TOKEN)?.toString().orEmpty()
                        if (token.isBlank()) {
                            loginCallback.onFailure(LoginErrorType.EMPTY_TOKEN)
                        } else {
                            loginCallback.onResponse(token)
                        }
                    } else {
                        loginCallback.onFailure(LoginErrorType.UNSUCCESSFUL_RESPONSE)
                    }
                }
            }
        )
    }

    /**
     * Runs the request on the calling thread. Unlike login, a 2xx answer without a token still
     * returns SUCCESSFUL with "", so callers must check the string.
     */
    override fun blockingLogin(username: String, password: String): Pair<String, RequestTokenResponseType> {
        val tokenApi = retrofit(baseUrl).create(RevealAuthenticationApi::class.java)
        return try {
            tokenApi.login(username, password, authScope).execute().run {
                if (isSuccessful) {
                    Pair(body()?.get(ACCESS_TOKEN)?.toString().orEmpty(), RequestTokenResponseType.SUCCESSFUL)
                } else if (code() == 400) {
                    Pair("", RequestTokenResponseType.ERROR_PASSWORD_MISMATCH)
                } else {
                    Pair("", RequestTokenResponseType.GENERAL_ERROR)
                }
            }
        } catch (e: IOException) {
            // Network failures and a body that cannot be parsed into the map both give
            // GENERAL_ERROR. Other exceptions propagate to the caller.
            Pair("", RequestTokenResponseType.GENERAL_ERROR)
        } catch (e: JsonDataException) {
            Pair("", RequestTokenResponseType.GENERAL_ERROR)
        }
    }

    /**
     * Logging level NONE keeps the form body, which holds the password, out of the log.
     */
    private fun retrofit(baseUrl: String) = RetrofitProvider.Builder()
        .baseUrl(baseUrl)
        .loggingLevel(HttpLoggingInterceptor.Level.NONE)
        .build()

    private companion object {
        const val ACCESS_TOKEN = "access_token"
    }
}
