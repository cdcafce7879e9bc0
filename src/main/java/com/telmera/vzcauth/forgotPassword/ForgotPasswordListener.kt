/*
 * Reports the result of a forgot-password request: success, or the error type it failed with.
 */
package com.telmera.vzcauth.forgotPassword

import com.telmera.vzcauth.network.forgotPassword.ForgotPasswordErrorType

internal interface ForgotPasswordListener {
    fun onSuccess()
    fun onFailure(forgotPasswordErrorType: ForgotPasswordErrorType)
}
