// Stand-in for com.auth0.android.authentication.AuthenticationException (Auth0.Android v3): a failed request to the
// hosted login's authentication API.
package com.auth0.android.authentication

class AuthenticationException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
