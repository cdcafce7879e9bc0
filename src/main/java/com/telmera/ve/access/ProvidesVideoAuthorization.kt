package com.telmera.ve.access

import okhttp3.Interceptor

/**
 * Contract the host app implements so the VE module can reach its interceptors, base URLs, user
 * type and session callbacks.
 */
interface ProvidesVideoAuthorization {
    val authHeaderInterceptor: Interceptor
    val tokenRenewalInterceptor: Interceptor
    val videoBaseUrl: String
    val supportBaseUrl: String
    val revealBaseUrl: String
    /**
     * Passing no message is allowed; the self-install provider calls this with the default null.
     */
    fun onLogout(message: String? = null)

    /**
     * Determines if the VE SDK should be displayed as
     * the Reveal skin.
     * @return true if the Reveal user skin should be displayed.
     */
    fun isRevealUser(): Boolean

    /**
     * Get the fleet user id for reveal
     */
    val fleetUserId: String?

    /**
     * Whether the user is logged in
     */
    fun isLoggedIn(): Boolean

    /**
     * Triggers when provider app version changes
     */
    fun onVersionChange(newVersion: String)
}
