/*
 * Forwards analytics calls to Firebase Analytics through the shared FirebaseAnalytics instance.
 * start must run first, because it assigns the lateinit instance; calling setUserId,
 * setUserProperty or logEvent before it throws UninitializedPropertyAccessException. User property
 * values are sent as strings, and unsupported types are logged and dropped. logEvent builds a
 * Bundle from the String-valued parameters only.
 */
package com.telmera.firebase

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.telmera.analyticscore.AnalyticsProvider

class FirebaseProvider : AnalyticsProvider {

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun start(application: Application) {
        Log.d("VZCAnalytics", "Starting Firebase")
        firebaseAnalytics = FirebaseAnalytics.getInstance(application)
    }

    override fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun setUserProperty(key: String, value: Any?) {
        // Numbers and booleans are stringified, so 3 becomes "3" and true becomes "true". Null is
        // passed through as null, while a List or any other type only produces an error log.
        when (value) {
            null -> firebaseAnalytics.setUserProperty(key, null)
            is String -> firebaseAnalytics.setUserProperty(key, value)
            is Number, is Boolean -> firebaseAnalytics.setUserProperty(key, value.toString())
            else -> Log.e(
                "VZCAnalytics",
                "Firebase failed to set value '$value' for key '$key'. " +
                    "Only strings, numbers and booleans are accepted."
            )
        }
    }

    @Suppress("NestedBlockDepth")
    override fun logEvent(
        eventName: String,
        parameters: Map<String, Any?>,
        context: Context?,
        replaceSpaces: Boolean
    ) {
        Log.d("VZCAnalytics", "Logging event '$eventName' to Firebase")
        val bundle = Bundle().apply {
            parameters?.forEach {
                // The safe cast yields null for an Int, a Boolean or a null value, so such entries
                // never reach the Bundle.
                val value = it.value as? String
                if (value != null) {
                    // Only string values are forwarded to Firebase
                    putString(it.key, value)
                }
            }
        }

        firebaseAnalytics.logEvent(
            eventName,
            bundle
        )
    }
}
