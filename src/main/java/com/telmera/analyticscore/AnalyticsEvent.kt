package com.telmera.analyticscore

/**
 * An event for VZCAnalytics: each provider may get its own name and parameters; a null name skips that provider.
 */
interface AnalyticsEvent {
    /**
     * Asked once per provider, so an event can reach only some providers.
     */
    fun eventName(provider: AnalyticsProvider): String?

    fun parameters(provider: AnalyticsProvider): Map<String, Any?>
}
