/*
 * Describes the analytics event logged after a push notification is posted, with one flag telling
 * whether the message carried a video URL.
 */
package com.telmera.videoexperience.notifications

import com.telmera.analyticscore.AnalyticsEvent
import com.telmera.analyticscore.AnalyticsProvider

internal class PushMessageReceivedSuccessfully(
    private val isDownload: Boolean
) : AnalyticsEvent {
    override fun eventName(provider: AnalyticsProvider): String = "NotificationReceived"

    override fun parameters(provider: AnalyticsProvider): Map<String, Any> =
        mapOf("isDownload" to isDownload)
}
