/*
 * Sends analytics events to an injected authorization provider. initialise must run first, because
 * logEvent reads the lateinit provider.
 */
package com.telmera.ve.domain.analytics

import com.telmera.ve.domain.access.IVideoAuthorizationProvider

internal object VideoAnalytics {
    lateinit var videoAuthorizationProvider: IVideoAuthorizationProvider

    fun initialise(videoAuthorizationProvider: IVideoAuthorizationProvider) {
        this.videoAuthorizationProvider = videoAuthorizationProvider
    }

    /**
     * A null params map is sent as an empty map.
     */
    fun logEvent(event: AppAnalyticsEvent) {
        videoAuthorizationProvider.logAnalyticsEvent(
            eventName = event.eventName,
            parameters = event.params ?: emptyMap()
        )
    }
}
