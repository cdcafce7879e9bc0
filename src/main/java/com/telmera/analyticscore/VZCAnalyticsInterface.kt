/*
 * Declares the dispatcher contract: a one-time start with a provider list, user-id and
 * user-property setters that also accept a per-provider lambda, and event logging.
 */
package com.telmera.analyticscore

import android.app.Application
import android.content.Context

interface VZCAnalyticsInterface {

    fun start(application: Application, providers: List<AnalyticsProvider>)

    fun setUserId(userId: String?)
    fun setUserId(body: (provider: AnalyticsProvider) -> String?)

    fun setUserProperty(key: String, value: Any?)
    fun setUserProperty(body: (provider: AnalyticsProvider) -> Pair<String, Any?>?)

    fun logEvent(
        event: AnalyticsEvent,
        context: Context? = null,
        replaceSpaces: Boolean = true
    )
}
