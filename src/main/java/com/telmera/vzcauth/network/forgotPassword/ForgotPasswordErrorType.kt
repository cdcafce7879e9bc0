/*
 * Reasons a password-reset request fails, passed to the reset callbacks' onFailure.
 */
package com.telmera.vzcauth.network.forgotPassword

enum class ForgotPasswordErrorType {
    USERNAME_REQUIRED,
    NO_CONNECTION,
    UNSUCCESSFUL_RESPONSE
}
