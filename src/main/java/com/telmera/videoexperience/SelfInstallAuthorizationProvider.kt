/*
 * Adapts AuthHelper to the self-install module's provider interface. Every property is a getter
 * that computes its value on each read, so nothing is cached. The video and support base URLs get
 * install path suffixes, and debug is fixed off.
 */
package com.telmera.videoexperience

import com.telmera.selfinstall.network.env.VzcSelfInstallAuthProvider
import com.telmera.videoexperience.region.getSupportBaseUrl
import com.telmera.videoexperience.region.getVideoBaseUrl
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.interceptor.AuthTokenRenewalInterceptor
import com.telmera.vzclogs.VzcLogger
import okhttp3.Interceptor

class SelfInstallAuthorizationProvider(
    private val authHelper: AuthHelper,
    override val vzcLogger: VzcLogger
) : VzcSelfInstallAuthProvider {
    /**
     * A new renewal interceptor is created on each read.
     */
    override val tokenRenewalInterceptor: Interceptor get() = AuthTokenRenewalInterceptor()
    override val authHeaderInterceptor: Interceptor get() = authHelper.getAuthorizationHeaderInterceptor()
    override val isRevealAccount: Boolean get() = authHelper.getSelectedPlatform() == VZCPlatform.REVEAL
    /**
     * The suffix is appended directly, so the base must end with '/' to produce base plus
     * 'install/'.
     */
    override val videoBaseUrl: String get() = "${authHelper.getVideoBaseUrl()}install/"
    override val supportBaseUrl: String get() = "${authHelper.getSupportBaseUrl()}installs/api/"

    override val isDebug: Boolean get() = false
}
