/*
 * Wraps two analytics calls in extension functions that catch any Exception, so analytics failures
 * never reach the calling code.
 */
package com.telmera.ve.analytics

import com.telmera.analyticscore.AnalyticsEvent
import com.telmera.analyticscore.VZCAnalytics

internal fun VZCAnalytics.logProductionOnlyEvent(analyticsEvent: AnalyticsEvent) {
    try {
        this.logEvent(analyticsEvent)
    } catch (e: Exception) {
        // Logging failures are ignored.
    }
}

internal fun VZCAnalytics.setUserIdSafely(userId: String?) {
    try {
        // A null userId skips both calls; otherwise the same value becomes both the user id and
        // the User_Guid property.
        userId?.let {
            this.setUserId(it)
            this.setUserProperty(
                "User_Guid",
                userId,
            )
        }
    } catch (ex: Exception) {
        // Failures while setting the user id are ignored.
    }
}
