/*
 * Defines what one analytics backend must supply so that it can be started, given a user id and
 * properties, and sent named events.
 */
package com.telmera.analyticscore

import android.app.Application
import android.content.Context

interface AnalyticsProvider {
    fun start(application: Application)

    fun setUserId(userId: String?)
    fun setUserProperty(key: String, value: Any?)

    fun logEvent(
        eventName: String,
        parameters: Map<String, Any?>,
        context: Context? = null,
        replaceSpaces: Boolean = true
    )
}
