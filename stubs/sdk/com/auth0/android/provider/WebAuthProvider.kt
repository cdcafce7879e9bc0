// Stand-in for com.auth0.android.provider.WebAuthProvider (Auth0.Android v3): the hosted login's browser pages. It
// opens the page (https://{domain}/authorize or /v2/logout) in the browser; no browser returns here, so login waits
// for a redirect that this build does not receive, and logout reports success once the page is opened.
// Only the members this app calls.
package com.auth0.android.provider

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials

object WebAuthProvider {
    @JvmStatic
    fun login(account: Auth0) = LoginBuilder(account)

    @JvmStatic
    fun logout(account: Auth0) = LogoutBuilder(account)

    class LoginBuilder(private val account: Auth0) {
        private var scheme = "https"
        private val parameters = linkedMapOf<String, String>()

        fun withScheme(scheme: String) = apply { this.scheme = scheme }
        fun withScope(scope: String) = apply { parameters["scope"] = scope }
        fun withAudience(audience: String) = apply { parameters["audience"] = audience }
        fun withParameters(parameters: Map<String, Any>) = apply { parameters.forEach { (k, v) -> this.parameters[k] = v.toString() } }

        fun start(context: Context, callback: Callback<Credentials, AuthenticationException>) {
            val uri = Uri.parse("${account.domainUrl}authorize").buildUpon()
                .appendQueryParameter("client_id", account.clientId)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", "$scheme://${account.domain}/android/${context.packageName}/callback")
            parameters.forEach { (k, v) -> uri.appendQueryParameter(k, v) }
            // The authorize URL here carries no state or PKCE code_challenge. Auth0.Android adds
            // both and checks them when the redirect comes back.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri.build()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    class LogoutBuilder(private val account: Auth0) {
        private var scheme = "https"
        private var returnToUrl: String? = null

        fun withScheme(scheme: String) = apply { this.scheme = scheme }
        fun withReturnToUrl(returnToUrl: String) = apply { this.returnToUrl = returnToUrl }

        fun start(context: Context, callback: Callback<Void?, AuthenticationException>) {
            val uri = Uri.parse("${account.domainUrl}v2/logout").buildUpon()
                .appendQueryParameter("client_id", account.clientId)
                .appendQueryParameter("returnTo", returnToUrl ?: "$scheme://${account.domain}/android/${context.packageName}/callback")
                .build()
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            callback.onSuccess(null)
        }
    }
}
