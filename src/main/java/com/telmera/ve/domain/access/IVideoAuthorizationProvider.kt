/*
 * Contract the host app implements to supply login state, base URLs, host type, optional HTTP
 * interceptors, and callbacks for logout, self-install launch and analytics.
 * VECoordinator.initialise reads isRevealUser and hostType once and registers the instance in the
 * module's Koin context.
 */
package com.telmera.ve.domain.access

import okhttp3.Interceptor

/**
 * Interface for Video Authorization Provider
 */
interface IVideoAuthorizationProvider {
    val isLoggedIn: Boolean

    val isRevealUser: Boolean
    val fleetUserId: String?

    val videoBaseUrl: String
    val revealBaseUrl: String
    val coachingBaseUrl: String
    val supportBaseUrl: String
    val hostType: VideoHostTypeEnum
    fun onLogout(message: String? = null)
    fun onLaunchVideoSelfInstall()
    val tokenRenewalInterceptor: Interceptor?
    val authHeaderInterceptor: Interceptor?

    fun setAnalyticsUserIdSafely(userId: String, accountId: String)

    fun logAnalyticsEvent(eventName: String, parameters: Map<String, Any?>)
}
