/*
 * Receives the outcome of a token login: the token on success, or a LoginErrorType.
 */
package com.telmera.vzcauth.network.token

interface LoginListener {
    fun onSuccess(token: String)
    fun onFailure(loginErrorType: LoginErrorType)
}
