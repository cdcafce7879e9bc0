/*
 * Singleton that passes a string to Firebase Crashlytics as the user id attached to crash reports.
 */
package com.telmera.ve.compose.domain

import com.google.firebase.crashlytics.FirebaseCrashlytics

object FirebaseCrashlyticsHelper {
    fun setFirebaseCrashlyticsUserId(value: String) {
        FirebaseCrashlytics.getInstance().setUserId(value)
    }
}
