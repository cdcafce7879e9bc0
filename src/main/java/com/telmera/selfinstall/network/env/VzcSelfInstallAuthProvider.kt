/*
 * Public contract that supplies self-install networking with interceptors, base URLs, a
 * Reveal-account flag, a logger and a debug flag.
 */
package com.telmera.selfinstall.network.env

import com.telmera.vzclogs.VzcLogger
import okhttp3.Interceptor

interface VzcSelfInstallAuthProvider {
    val tokenRenewalInterceptor: Interceptor
    val authHeaderInterceptor: Interceptor
    val videoBaseUrl: String
    val supportBaseUrl: String
    val isRevealAccount: Boolean
    val vzcLogger: VzcLogger
    val isDebug: Boolean
}
