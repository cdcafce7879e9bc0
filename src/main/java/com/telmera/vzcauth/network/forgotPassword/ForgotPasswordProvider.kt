package com.telmera.vzcauth.network.forgotPassword

/**
 * Asks one platform's server to send a reset link.
 */
internal interface ForgotPasswordProvider {
    fun forgotPassword(username: String, language: String, callback: ForgotPasswordCallback)

    /**
     * Receives the result of forgotPassword; a failure carries a ForgotPasswordErrorType.
     */
    interface ForgotPasswordCallback {
        fun onSuccess()
        fun onFailure(forgotPasswordErrorType: ForgotPasswordErrorType)
    }
}
