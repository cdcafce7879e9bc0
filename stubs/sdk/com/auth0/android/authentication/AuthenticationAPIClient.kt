// Stand-in for com.auth0.android.authentication.AuthenticationAPIClient (Auth0.Android v3): the hosted login's
// token endpoint, POST https://{domain}/oauth/token, for the two grants this app uses (refresh token renewal and
// the session transfer token exchange). Only the members this app calls.
package com.auth0.android.authentication

import com.auth0.android.Auth0
import com.auth0.android.request.Request
import com.auth0.android.result.Credentials
import com.auth0.android.result.SSOCredentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class AuthenticationAPIClient(private val auth0: Auth0) {
    private val client = OkHttpClient()

    fun renewAuth(refreshToken: String): Request<Credentials, AuthenticationException> = Request({
        val json = token(mapOf("grant_type" to "refresh_token", "refresh_token" to refreshToken))
        Credentials(
            json.optString("id_token"),
            json.optString("access_token"),
            json.optString("token_type"),
            json.optString("refresh_token").ifEmpty { null },
        )
    }, ::toAuthenticationException)

    fun ssoExchange(refreshToken: String): Request<SSOCredentials, AuthenticationException> = Request({
        val json = token(
            mapOf(
                "grant_type" to "urn:ietf:params:oauth:grant-type:token-exchange",
                "subject_token_type" to "urn:ietf:params:oauth:token-type:refresh_token",
                "requested_token_type" to "urn:auth0:params:oauth:token-type:session_transfer_token",
                "subject_token" to refreshToken,
            )
        )
        SSOCredentials(json.optString("access_token"), json.optString("refresh_token").ifEmpty { null })
    }, ::toAuthenticationException)

    private fun token(fields: Map<String, String>): JSONObject {
        val body = JSONObject(fields + ("client_id" to auth0.clientId)).toString()
            .toRequestBody("application/json".toMediaType())
        val request = okhttp3.Request.Builder().url("${auth0.domainUrl}oauth/token").post(body).build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            // Auth0.Android parses the error body into the exception's code and description. Here
            // a failed answer becomes only a message made of the HTTP status and the raw body.
            if (!response.isSuccessful) throw AuthenticationException("${response.code}: $text")
            return JSONObject(text)
        }
    }

    private fun toAuthenticationException(e: Exception) =
        e as? AuthenticationException ?: AuthenticationException(e.message ?: e.javaClass.simpleName, e)
}
