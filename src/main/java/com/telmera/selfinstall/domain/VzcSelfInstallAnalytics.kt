package com.telmera.selfinstall.domain

/**
 * Custom analytics interface to track Self Install custom events.
 */
interface VzcSelfInstallAnalytics {
    /**
     * Track custom events.
     *
     * @param event the [VZCSelfInstallEvents] instance to be tracked.
     */
    fun trackEvent(event: VZCSelfInstallEvents)
}
