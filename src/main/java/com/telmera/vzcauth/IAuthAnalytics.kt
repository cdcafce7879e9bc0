package com.telmera.vzcauth

/**
 * The app's analytics sink for sign-in events (page views, hosted-login results).
 */
interface IAuthAnalytics {
    /**
     * Property values are strings only; a call without properties sends an empty map.
     */
    fun sendEvent(eventName: String, properties: Map<String, String> = emptyMap())
}
