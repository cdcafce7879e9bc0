package com.telmera.vzcauth.network.token

/**
 * The scopes a Reveal token is asked for; [value] is the scope's name in the token request.
 */
enum class AuthScope(val value: String) {
    /**
     * value is sent as the scope form field, so its spelling must match the server's.
     */
    USER("user"),
    DRIVER("driver")
}
