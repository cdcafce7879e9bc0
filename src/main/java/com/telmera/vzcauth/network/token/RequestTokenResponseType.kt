package com.telmera.vzcauth.network.token

/**
 * The result of a blocking token request (the renewal after a 401).
 */
enum class RequestTokenResponseType {
    SUCCESSFUL,
    /**
     * A 400 answer, read as wrong credentials; any other failure is GENERAL_ERROR.
     */
    ERROR_PASSWORD_MISMATCH,
    GENERAL_ERROR
}
