package com.telmera.ve

import com.telmera.ve.domain.access.IVideoAuthorizationProvider
import com.telmera.ve.domain.access.VideoHostTypeEnum
import okhttp3.Interceptor

/**
 * What the host app hands the video experience after sign-in, for the tests: the US live hosts of
 * EnvironmentUrl (Video.BASE_US_LIVE, RevealLegacy.BASE_US_LIVE), a test token, and logout /
 * self-install callbacks that only count.
 */
class TestVideoAuthorizationProvider(
    override val hostType: VideoHostTypeEnum = VideoHostTypeEnum.Standalone,
) : IVideoAuthorizationProvider {
    var logouts = 0
    var selfInstallLaunches = 0
    val analyticsEvents = mutableListOf<String>()

    override val isLoggedIn = true
    override val isRevealUser = false
    override val fleetUserId = "fleet-user-1"
    override val videoBaseUrl = "https://video-experience.us.vehicle-portal.example/"
    override val revealBaseUrl = "https://reveal.us.vehicle-portal.example/"
    override val coachingBaseUrl = "${revealBaseUrl}coachingbffapi/"
    override val supportBaseUrl = "https://support.us.vehicle-portal.example/"
    override val tokenRenewalInterceptor: Interceptor? = null
    override val authHeaderInterceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $TOKEN").build())
    }

    override fun onLogout(message: String?) { logouts++ }
    override fun onLaunchVideoSelfInstall() { selfInstallLaunches++ }
    override fun setAnalyticsUserIdSafely(userId: String, accountId: String) {}
    override fun logAnalyticsEvent(eventName: String, parameters: Map<String, Any?>) { analyticsEvents += eventName }

    companion object { const val TOKEN = "ve-test-token" }
}
