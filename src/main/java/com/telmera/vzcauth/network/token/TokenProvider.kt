package com.telmera.vzcauth.network.token

/**
 * Gets a session token for a username and password from one platform's token endpoint.
 */
internal interface TokenProvider {
    fun login(username: String, password: String, loginCallback: LoginCallback)

    /**
     * Synchronous; the Pair holds the token and the outcome of the request.
     */
    fun blockingLogin(username: String, password: String): Pair<String, RequestTokenResponseType>

    interface LoginCallback {
        fun onResponse(token: String)
        fun onFailure(loginErrorType: LoginErrorType)
    }
}
