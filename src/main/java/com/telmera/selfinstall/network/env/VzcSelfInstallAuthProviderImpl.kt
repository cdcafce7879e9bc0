/*
 * Adapts the internal SelfInstallAuthHelper to the public provider interface. Each getter is
 * evaluated on every access, not stored, so values track whatever the helper and context report at
 * call time. Only isRevealAccount and isDebug compute anything themselves.
 */
package com.telmera.selfinstall.network.env

import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzclogs.VzcLogger
import okhttp3.Interceptor

internal class VzcSelfInstallAuthProviderImpl(
    private val context: Context,
    private val authHelper: SelfInstallAuthHelper,
    private val logger: VzcLogger
) : VzcSelfInstallAuthProvider {

    override val tokenRenewalInterceptor: Interceptor
        get() = authHelper.tokenRenewalInterceptor
    override val authHeaderInterceptor: Interceptor
        get() = authHelper.authHeaderInterceptor
    override val videoBaseUrl: String
        get() = authHelper.videoBaseUrl
    override val supportBaseUrl: String
        get() = authHelper.supportBaseUrl
    /**
     * True only when the selected platform is exactly REVEAL; any other platform gives false.
     */
    override val isRevealAccount: Boolean
        get() = authHelper.selectedPlatform == VZCPlatform.REVEAL
    override val vzcLogger: VzcLogger
        get() = logger
    /**
     * Masks the application flags with FLAG_DEBUGGABLE, so any nonzero result means a debuggable
     * build.
     */
    override val isDebug: Boolean
        get() = (context.applicationInfo.flags and FLAG_DEBUGGABLE) != 0
}
