package com.telmera.vzcauth.authentication

import com.telmera.vzcauth.network.token.LoginErrorType

/**
 * What AuthenticationController reports while it checks the credentials and logs in.
 */
interface AuthenticationListener {
    fun onInvalidEmail()
    fun onInvalidPassword()
    fun onInvalidEndpoint()
    fun onLoginStarted()
    fun onLoginSuccess()
    /**
     * A failed login reports its LoginErrorType; a successful one uses onLoginSuccess instead.
     */
    fun onLoginError(loginErrorType: LoginErrorType)
}
