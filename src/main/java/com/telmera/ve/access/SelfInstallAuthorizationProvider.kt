/*
 * Adapts the video module's authorization to the self-install module's interface by reading
 * VECoordinator's companion fields at call time. Every getter except the analytics logger and the
 * debug flag therefore needs a VECoordinator to have been constructed first; otherwise the
 * lateinit read throws.
 */
package com.telmera.ve.access

import android.content.Context

import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import com.telmera.vzclogs.VzcLogger

import okhttp3.Interceptor

class SelfInstallAuthorizationProvider(val context: Context) : ProvidesSelfInstallAuthorization {
    override fun getTokenRenewalInterceptor(): Interceptor = VECoordinator.providesVideoAuthorization.tokenRenewalInterceptor

    override fun getAuthHeaderInterceptor(): Interceptor = VECoordinator.providesVideoAuthorization.authHeaderInterceptor

    override fun getAnalyticsLogger(): VideoSelfInstallLoggerImpl {
        return VideoSelfInstallLoggerImpl(context)
    }

    override fun getVzcLogger(): VzcLogger {
        return VECoordinator.vzcLogs
    }

    /**
     * Plain concatenation adds no separator, so the base URL must already end with a slash; a base
     * of ".../video/" gives ".../video/install/".
     */
    override fun getVideoBaseUrl(): String {
        return VECoordinator.providesVideoAuthorization.videoBaseUrl + "install/"
    }

    override fun getSupportBaseUrl(): String {
        return VECoordinator.providesVideoAuthorization.supportBaseUrl + "install/api/"
    }

    override fun isRevealAccount(): Boolean {
        return VECoordinator.providesVideoAuthorization.isRevealUser()
    }

    override fun logout() {
        VECoordinator.providesVideoAuthorization.onLogout()
    }

    override val isDebug: Boolean
        get() = false
}
