// Stand-in for com.auth0.android.Auth0 (Auth0.Android v3), which no served package has: the account (client id and
// domain) of the hosted login. Only the members this app calls.
package com.auth0.android

class Auth0 private constructor(val clientId: String, val domain: String) {
    /** The hosted login's base URL, https://{domain}/. */
    val domainUrl: String get() = if (domain.startsWith("http")) "${domain.trimEnd('/')}/" else "https://$domain/"

    companion object {
        @JvmStatic
        fun getInstance(clientId: String, domain: String): Auth0 = Auth0(clientId, domain)
    }
}
