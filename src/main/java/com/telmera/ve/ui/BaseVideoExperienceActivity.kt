/*
 * Base activity that logs an analytics event named after the subclass's screenTitle whenever the
 * activity is created.
 */
package com.telmera.ve.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telmera.analyticscore.AnalyticsEvent
import com.telmera.analyticscore.AnalyticsProvider
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.analytics.logProductionOnlyEvent

abstract class BaseVideoExperienceActivity : AppCompatActivity() {
    abstract val screenTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again on each recreation, such as rotation, so one view is logged per
        // creation.
        logActivityView(screenTitle)
    }

    private fun logActivityView(screen: String) {
        // The event uses the screen title as its name and carries no parameters.
        VZCAnalytics.instance.logProductionOnlyEvent(object : AnalyticsEvent {
            override fun eventName(provider: AnalyticsProvider): String = screen

            override fun parameters(provider: AnalyticsProvider): Map<String, Any>? = null
        })
    }
}
