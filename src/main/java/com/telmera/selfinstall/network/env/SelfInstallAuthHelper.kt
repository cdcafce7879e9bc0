/*
 * Declares what the self-install networking needs from authentication: two OkHttp interceptors,
 * two base URLs and the selected platform.
 */
package com.telmera.selfinstall.network.env

import com.telmera.vzcauth.data.VZCPlatform
import okhttp3.Interceptor

internal interface SelfInstallAuthHelper {
    val tokenRenewalInterceptor: Interceptor
    val authHeaderInterceptor: Interceptor
    val videoBaseUrl: String
    val supportBaseUrl: String
    val selectedPlatform: VZCPlatform
}
