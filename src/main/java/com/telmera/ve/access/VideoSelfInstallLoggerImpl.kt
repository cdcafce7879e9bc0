/*
 * Forwards self-install log records to the shared analytics instance as production-only events.
 * Each record is wrapped in an anonymous AnalyticsEvent that returns the same name and parameters
 * for every provider.
 */
package com.telmera.ve.access

import android.content.Context

import com.telmera.analyticscore.AnalyticsEvent
import com.telmera.analyticscore.AnalyticsProvider
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.selfinstall.util.logger.VideoSelfInstallLog
import com.telmera.selfinstall.util.logger.VideoSelfInstallLogger
import com.telmera.ve.analytics.logProductionOnlyEvent

class VideoSelfInstallLoggerImpl(val context: Context) : VideoSelfInstallLogger {
    override fun log(log: VideoSelfInstallLog) {
        VZCAnalytics.getInstance().logProductionOnlyEvent(
            object: AnalyticsEvent {
                override fun eventName(provider: AnalyticsProvider): String {
                    return log.event
                }

                override fun parameters(provider: AnalyticsProvider): Map<String, String> {
                    // Keys pass through unchanged and values are turned into strings with
                    // toString, so an integer 3 is sent as "3".
                    return log.properties.map {
                        Pair(it.key, it.value.toString())
                    }.toMap()
                }
            }
        )
    }
}
