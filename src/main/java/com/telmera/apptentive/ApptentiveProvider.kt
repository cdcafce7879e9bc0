/*
 * Forwards analytics calls to the Apptentive SDK: start registers the SDK with the given
 * configuration and keeps the Application, user properties become Apptentive custom person data,
 * and events are engaged. start must run before logEvent is called without a Context, because the
 * lateinit application field is the fallback and reading it earlier throws.
 */
package com.telmera.apptentive

import android.app.Application
import android.content.Context
import android.util.Log
import com.apptentive.android.sdk.Apptentive
import com.apptentive.android.sdk.ApptentiveConfiguration
import com.telmera.analyticscore.AnalyticsProvider

class ApptentiveProvider(private val configuration: ApptentiveConfiguration) : AnalyticsProvider {

    private lateinit var application: Application

    override fun start(application: Application) {
        Log.d("VZCAnalytics", "Starting Apptentive")
        this.application = application
        Apptentive.register(application, this.configuration)
    }

    /**
     * The user id is stored as the "user_id" person property, so a null id removes it.
     */
    override fun setUserId(userId: String?) = setUserProperty("user_id", userId)

    /**
     * A null value removes the key; only String, Number and Boolean values are stored, and any
     * other type is logged and dropped.
     */
    override fun setUserProperty(key: String, value: Any?) {
        when (value) {
            null -> Apptentive.removeCustomPersonData(key)
            is String -> Apptentive.addCustomPersonData(key, value)
            is Number -> Apptentive.addCustomPersonData(key, value)
            is Boolean -> Apptentive.addCustomPersonData(key, value)
            else -> Log.e("VZCAnalytics", "Apptentive failed to set value '$value' for " +
                "key '$key'. Only strings, numbers and booleans are accepted.")
        }
    }

    override fun logEvent(eventName: String, parameters: Map<String, Any?>, context: Context?, replaceSpaces: Boolean) {
        // A null context falls back to the Application saved in start.
        val targetContext = context ?: application
        Log.d("VZCAnalytics", "Logging event '$eventName' to Apptentive")
        Apptentive.engage(targetContext, eventName, parameters)
    }
}
