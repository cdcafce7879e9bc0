package com.telmera.vzcauth

/**
 * The events that AuthHelper.authEventFlow emits to the app.
 */
enum class AuthEventType {
    LOGIN_COMPLETED,
    ALREADY_LOGGED_IN,
    LOGOUT_COMPLETED,
    /**
     * BaseApplication reacts to the other three; this one falls into its else branch.
     */
    FORCE_LOGOUT
}
