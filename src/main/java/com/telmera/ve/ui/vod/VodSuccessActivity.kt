/*
 * Shows the VOD success screen, whose close and back actions end the whole task while the
 * request-another action returns to the screen beneath; both button handlers log a production-only
 * analytics event.
 */
package com.telmera.ve.ui.vod

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent

class VodSuccessActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod_success)
    }

    /**
     * Back finishes every activity in this task's affinity, the same as the close button but
     * without logging an event.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    fun onCloseViewClicked(v: View) {
        finishAffinity()
        // finishAffinity only schedules teardown, so this logging call still runs after it.
        VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.VOD_BACK_TO_EVENT_LIST)
    }

    fun requestAnotherVideo(view: View) {
        VZCAnalytics.getInstance().logProductionOnlyEvent(AppAnalyticsEvent.VOD_REQUEST_ANOTHER_VIDEO)
        // finish closes only this screen, so the activity that launched it shows again.
        finish()
    }
}
