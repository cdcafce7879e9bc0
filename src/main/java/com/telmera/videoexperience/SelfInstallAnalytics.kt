package com.telmera.videoexperience

import com.telmera.analyticscore.AnalyticsEvent
import com.telmera.analyticscore.AnalyticsProvider
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.selfinstall.domain.VZCSelfInstallEvents
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics

/**
 * Hands the self-install events to the app's analytics providers, under the same name and properties for each.
 */
class SelfInstallAnalytics : VzcSelfInstallAnalytics {
    /**
     * VZCAnalytics.instance must already be started. BaseApplication starts it before it builds
     * VzcSelfInstall.
     */
    override fun trackEvent(event: VZCSelfInstallEvents) {
        VZCAnalytics.instance.logEvent(object : AnalyticsEvent {
            // The provider argument is ignored, so every provider gets the same name and
            // parameters.
            override fun eventName(provider: AnalyticsProvider): String = event.event

            override fun parameters(provider: AnalyticsProvider): Map<String, Any?> = event.properties
        })
    }
}
