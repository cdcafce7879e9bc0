/*
 * Forwards analytics calls to registered providers. `start` fills the provider list once, and
 * every later call runs on each provider in list order, throwing if `start` has not run. The
 * lambda overloads compute a value for each provider; a null property pair or a null event name
 * skips that provider.
 */
package com.telmera.analyticscore

import android.app.Application
import android.content.Context

class VZCAnalytics : VZCAnalyticsInterface {

    /**
     * Empty until `start` succeeds, so whether it is empty is what marks the instance as started.
     */
    internal var providers = arrayListOf<AnalyticsProvider>()

    override fun start(application: Application, providers: List<AnalyticsProvider>) {
        if (this.providers.isNotEmpty()) {
            throw AnalyticsAlreadyStartedException()
        }

        // Duplicates are judged by runtime class, so two separate instances of the same provider
        // class are rejected.
        val uniqueProviders = providers.distinctBy { it::class }

        val hasDuplicatedProviders = providers.count() != uniqueProviders.count()
        if (hasDuplicatedProviders) {
            throw AnalyticsDuplicatedProvidersException()
        }

        // Providers are started before they are stored, so if one `start` throws, the list stays
        // empty and `start` can be called again.
        providers.forEach { it.start(application) }
        this.providers.addAll(providers)
    }

    override fun setUserId(userId: String?) {
        setUserId { userId }
    }

    override fun setUserId(body: (AnalyticsProvider) -> String?) {
        tryPerformingToProviders { it.setUserId(body(it)) }
    }

    override fun setUserProperty(key: String, value: Any?) {
        setUserProperty { key to value }
    }

    override fun setUserProperty(body: (AnalyticsProvider) -> Pair<String, Any?>?) {
        tryPerformingToProviders { provider -> body(provider)?.let { provider.setUserProperty(it.first, it.second) } }
    }

    override fun logEvent(
        event: AnalyticsEvent,
        context: Context?,
        replaceSpaces: Boolean
    ) {
        tryPerformingToProviders {
            val eventName = event.eventName(it)
            if (eventName == null) {
                return@tryPerformingToProviders

            }

            it.logEvent(eventName, event.parameters(it), context, replaceSpaces)
        }
    }

    private fun tryPerformingToProviders(body: (provider: AnalyticsProvider) -> Unit) {
        if (providers.isEmpty()) {
            throw AnalyticsNotStartedException()
        }

        providers.forEach {
            body(it)
        }
    }

    companion object {
        val instance: VZCAnalytics by lazy { VZCAnalytics() }

        @JvmName("getSharedInstance")
        fun getInstance(): VZCAnalytics = instance
    }
}
