/*
 * Shows the video detail destination. It decodes the typed Screen.VideoDetail route into
 * remembered event id, download URL and source values. It logs an analytics event when the source
 * marks an email notification, then passes the id, the URL and the orientation callback to
 * VideoDetailInitScreen.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.videoDetail.VideoDetailInitScreen

internal class MainNavHostVideoDetail(
    private val setOrientationForScreen: (Int) -> Unit
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backstackEntry: NavBackStackEntry
    ) {
        val videoDetails = backstackEntry.toRoute<Screen.VideoDetail>()
        // Remembered without keys, so these values keep what was decoded on first composition for
        // as long as this entry stays composed.
        val eventId = remember {
            mutableStateOf(videoDetails.id)
        }
        val downloadUrl = remember {
            mutableStateOf(videoDetails.downloadUrl)
        }
        val source = remember {
            mutableStateOf(videoDetails.source)
        }

        // Keyed on the source, which is fixed by remember, so this runs once per entry into
        // composition. Only the exact string "emailnotification" logs EventDetailsFromEmail, and
        // any other source logs nothing.
        LaunchedEffect(source.value) {
            if (source.value == "emailnotification") {
                VideoAnalytics.logEvent(AppAnalyticsEvent.EventDetailsFromEmail)
            }
        }

        VideoDetailInitScreen(
            eventId = eventId.value,
            downloadUrl = downloadUrl.value,
            setOrientationForScreen = setOrientationForScreen,
        )
    }
}
