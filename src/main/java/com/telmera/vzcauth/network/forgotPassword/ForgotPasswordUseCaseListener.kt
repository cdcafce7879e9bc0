/*
 * Receives the outcome of a password-reset request: success, or failure with its
 * ForgotPasswordErrorType.
 */
package com.telmera.vzcauth.network.forgotPassword

internal interface ForgotPasswordUseCaseListener {
    fun onSuccess()
    fun onFailure(forgotPasswordErrorType: ForgotPasswordErrorType)
}
