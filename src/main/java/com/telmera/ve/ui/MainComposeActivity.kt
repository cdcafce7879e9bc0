/*
 * Sets the video UI as this activity's Compose content, routes back requests from that UI to the
 * activity's dispatcher, and logs an analytics event on every resume.
 */
package com.telmera.ve.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics

class MainComposeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            VideoContent.VideoApp(
                onBackPressed = { onBackPressedDispatcher.onBackPressed() }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the foreground, not only on the first start.
        VideoAnalytics.logEvent(AppAnalyticsEvent.AppResume)
    }

}
