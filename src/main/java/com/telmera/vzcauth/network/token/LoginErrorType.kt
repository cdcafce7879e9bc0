package com.telmera.vzcauth.network.token

/**
 * Why a token login failed.
 */
enum class LoginErrorType {
    NO_CONNECTION,
    UNSUCCESSFUL_RESPONSE,
    /**
     * A successful answer whose token was missing or blank.
     */
    EMPTY_TOKEN
}
