/*
 * Logs one event through the VZCAnalytics singleton, then checks Robolectric's captured log for a
 * line from each of Firebase, Pendo and Apptentive.
 */
package com.telmera.videoexperience

import com.telmera.analyticscore.AnalyticsEvent
import com.telmera.analyticscore.AnalyticsProvider
import com.telmera.analyticscore.VZCAnalytics
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The analytics that BaseApplication starts: an event goes to Firebase, Pendo and Apptentive. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsStartTest {
    @Test
    fun anEventReachesEveryProvider() {
        // The event answers the same name and parameters whichever provider asks.
        VZCAnalytics.getInstance().logEvent(object : AnalyticsEvent {
            override fun eventName(provider: AnalyticsProvider) = "Video Played"
            override fun parameters(provider: AnalyticsProvider) = mapOf<String, Any?>("eventId" to "E-1")
        })

        // Each captured entry becomes "tag: message", so the expected lines must match exactly.
        val logs = ShadowLog.getLogs().map { "${it.tag}: ${it.msg}" }
        assertTrue("VZCAnalytics: Logging event 'Video Played' to Firebase" in logs)
        // Pendo's expected line has the name without its space and the parameters as a map.
        assertTrue("Pendo: track VideoPlayed {eventId=E-1}" in logs)
        assertTrue("VZCAnalytics: Logging event 'Video Played' to Apptentive" in logs)
    }
}
