/*
 * Forwards analytics calls from the shared AnalyticsProvider interface to the Pendo SDK. User
 * properties accumulate in one in-memory map, and the whole map is resent to Pendo on every
 * change. Events go straight to Pendo's tracking call. Property and event names pass through one
 * sanitizer that strips dots and, by default, spaces. Pendo is set up with the constructor key
 * when start runs.
 */
package com.telmera.pendo

import android.app.Application
import android.content.Context
import android.util.Log

import com.telmera.analyticscore.AnalyticsProvider

import sdk.pendo.io.Pendo

class PendoProvider(
    private val key: String,
) : AnalyticsProvider {
    /**
     * Kept for the provider's lifetime so that each setVisitorData call carries every property set
     * so far, not just the latest one.
     */
    private val visitorData: MutableMap<String, Any?> = mutableMapOf()

    override fun setUserId(userId: String?) {
    }

    override fun setUserProperty(key: String, value: Any?) {
        // Keys that differ only by dots or spaces map to the same entry, so the later value
        // overwrites the earlier one.
        visitorData[toValidPendoKey(key)] = value
        Pendo.setVisitorData(visitorData)
    }

    override fun logEvent(
        eventName: String,
        parameters: Map<String, Any?>,
        context: Context?,
        replaceSpaces: Boolean,
    ) {
        Log.d(TAG, "Logging event '$eventName' to Pendo")
        Pendo.track(
            toValidPendoKey(key = eventName, replaceSpaces = replaceSpaces),
            parameters
        )
    }

    /**
     * Pendo exclusive! Don't call this method for other analytics offerings!
     */
    @Suppress("Unused")
    fun startSession(
        userId: String? = null,
        accountId: String? = null,
        visitorData: Map<String, Any?> = emptyMap(),
        accountData: Map<String, Any?> = emptyMap(),
    ) {
        Pendo.startSession(
            userId,
            accountId,
            visitorData,
            accountData
        )
    }

    /**
     * Pendo exclusive! Don't call this method for other analytics offerings!
     */
    @Suppress("Unused")
    fun endSession() {
        Pendo.endSession()
    }

    override fun start(application: Application) {
        Pendo.setDebugMode(true)

        val options = Pendo.PendoOptions.Builder().apply {
            Pendo.setDebugMode(true)
        }.build()

        Pendo.setup(
            application,
            key,
            options,
            null
        )
    }

    /**
     * Removes dots from the key, and spaces too unless replaceSpaces is false
     */
    private fun toValidPendoKey(key: String, replaceSpaces: Boolean = true): String {
        // Example: "user.plan type" becomes "userplantype", or "userplan type" when replaceSpaces
        // is false.
        val firstReplace = key.replace(".", "")
        if (replaceSpaces) {
            return firstReplace.replace(" ", "")
        }
        return firstReplace
    }

    companion object {
        private const val TAG = "VZCAnalytics-PendoProvider"
    }
}
