/*
 * Decodes the video detail route and its bottom sheet routes and hands their arguments to the
 * matching screens. Each body reads its Screen route through currentBackStackEntry and toRoute,
 * wraps the values in remembered state and passes those values on. The download and preparing
 * sheets also get NavigationViewModel, so their back and start-destination actions become
 * navigation events. The detail body also logs an analytics event when the source marks an email
 * notification.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.toRoute
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.videoDetail.AnalysisBottomInitSheetScreen
import com.telmera.ve.ui.screen.videoDetail.DisabledCoachingBottomSheetInitScreen
import com.telmera.ve.ui.screen.videoDetail.EventDetailBottomSheetScreen
import com.telmera.ve.ui.screen.videoDetail.EventsBottomInitSheetScreen
import com.telmera.ve.ui.screen.videoDetail.PreparingDownloadBottomSheetScreen
import com.telmera.ve.ui.screen.videoDetail.TriggerBottomInitSheetScreen
import com.telmera.ve.ui.screen.videoDetail.VideoDetailInitScreen
import com.telmera.ve.ui.screen.videoDetail.downloadBottomSheet.DownloadBottomInitSheetScreen

// The video detail destinations MainNavHost calls (their compiled forms: MainNavHostVideoDetail,
// AnalysisBottomSheetRoute, ComposableSingletonsMainNavHost3..6, MainNavHostDownloadBottomSheet and
// PreparingDownloadSheet beside this file). Route arguments are read once per back stack entry.

@Composable
internal fun videoDetailContent(setOrientationForScreen: (Int) -> Unit) {
    val videoDetails = currentBackStackEntry().toRoute<Screen.VideoDetail>()
    // None of these states is written afterwards, so each keeps the value decoded on this entry's
    // first composition.
    val eventId = remember { mutableStateOf(videoDetails.id) }
    val downloadUrl = remember { mutableStateOf(videoDetails.downloadUrl) }
    val source = remember { mutableStateOf(videoDetails.source) }

    // Keyed on source, so the analytics event fires once per entry; only the exact value counts.
    LaunchedEffect(source.value) {
        // String == is case-sensitive, so a null or differently cased source logs nothing.
        if (source.value == "emailnotification") {
            VideoAnalytics.logEvent(AppAnalyticsEvent.EventDetailsFromEmail)
        }
    }

    // The host's orientation setter is passed through unchanged, so the detail screen can request
    // orientation changes itself instead of being set to portrait here.
    VideoDetailInitScreen(
        eventId = eventId.value,
        downloadUrl = downloadUrl.value,
        changeOrientation = setOrientationForScreen,
    )
}

@Composable
internal fun analysisBottomSheetContent() {
    val caller = currentBackStackEntry().toRoute<Screen.AnalysisBottomSheet>()
    // classification is kept from the first decoded route and read through .value.
    val classification = remember { mutableStateOf(caller.classification) }
    AnalysisBottomInitSheetScreen(classification.value)
}

@Composable
internal fun triggerBottomSheetContent() {
    val sheet = currentBackStackEntry().toRoute<Screen.TriggerBottomSheet>()
    val tagEventEnum by remember { mutableStateOf(sheet.tagEventEnum) }
    TriggerBottomInitSheetScreen(tagEventEnum = tagEventEnum)
}

@Composable
internal fun eventsBottomSheetContent() {
    val sheet = currentBackStackEntry().toRoute<Screen.EventsBottomSheet>()
    // The name and description lists go to the screen as two separate arguments, exactly as they
    // came in the route.
    val eventList by remember { mutableStateOf(sheet.tagNameList) }
    val descList by remember { mutableStateOf(sheet.tagDescList) }
    EventsBottomInitSheetScreen(tagNameList = eventList, tagDescList = descList)
}

@Composable
internal fun eventsDetailBottomSheetContent() {
    EventDetailBottomSheetScreen()
}

@Composable
internal fun downloadBottomSheetContent(navigationViewModel: NavigationViewModel) {
    val videoDetails = currentBackStackEntry().toRoute<Screen.DownloadBottomSheet>()
    val videoUrlList = remember { mutableStateOf(videoDetails.videoUrlList) }
    val eventKey = remember { mutableStateOf(videoDetails.eventKey) }
    // The sheet's back click becomes NavigationEvent.OnBack on the shared navigation view model
    // rather than being handled inside the sheet.
    DownloadBottomInitSheetScreen(
        videoUrlList = videoUrlList.value,
        eventKey = eventKey.value,
        onBackClick = { navigationViewModel.onEvent(NavigationEvent.OnBack) }
    )
}

@Composable
internal fun preparingDownloadBottomSheetContent(navigationViewModel: NavigationViewModel) {
    // Both lambdas are remembered per view model instance, so the sheet gets stable callbacks
    // across recompositions. The start-destination event is built with its default arguments.
    PreparingDownloadBottomSheetScreen(
        onBack = remember(navigationViewModel) {
            { navigationViewModel.onEvent(NavigationEvent.OnBack) }
        },
        navigateToStartDestination = remember(navigationViewModel) {
            { navigationViewModel.onEvent(NavigationEvent.OnNavigateToStartDestination()) }
        }
    )
}

@Composable
internal fun disabledCoachingBottomSheetContent() {
    val sheet = currentBackStackEntry().toRoute<Screen.DisabledCoachingBottomSheet>()
    // The disabled-button text is kept from the first decoded route.
    val buttonDisabledText by remember { mutableStateOf(sheet.buttonDisabledText) }
    DisabledCoachingBottomSheetInitScreen(buttonDisabledText = buttonDisabledText)
}
