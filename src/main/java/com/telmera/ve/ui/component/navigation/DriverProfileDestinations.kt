/*
 * Maps each driver profile route to its screen. Each body that takes an id decodes its typed
 * Screen route from the current back stack entry with toRoute, keeps the id in remembered state
 * and passes it to the matching init screen. The profile body also asks for sensor portrait
 * orientation. The video summary body bridges that screen's filter changes to the shared
 * EventQueryRequestViewModel on the caller's coroutine scope.
 */
package com.telmera.ve.ui.component.navigation

import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.toRoute
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.driverProfile.behaviors.DriverProfileBehaviorsInitScreen
import com.telmera.ve.ui.screen.driverProfile.behaviorsTrend.DriverProfileBehaviorsTrendInitScreen
import com.telmera.ve.ui.screen.driverProfile.eventComments.DriverProfileEventCommentsInitScreen
import com.telmera.ve.ui.screen.driverProfile.filters.DriverProfileFiltersInitScreen
import com.telmera.ve.ui.screen.driverProfile.info.DriverProfileInfoInitScreen
import com.telmera.ve.ui.screen.driverProfile.list.DriverProfileListInitScreen
import com.telmera.ve.ui.screen.driverProfile.profile.DriverProfileInitScreen
import com.telmera.ve.ui.screen.driverProfile.safetyScore.DriverProfileSafetyScoreInitScreen
import com.telmera.ve.ui.screen.driverProfile.videoClassLevels.DriverProfileVideoClassLevelsInitScreen
import com.telmera.ve.ui.screen.driverProfile.videoSummary.DriverProfileVideoSummaryInitScreen
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The driver profile destinations MainNavHost calls (their compiled forms are the DriverProfile*Route
// and ComposableSingletonsMainNavHost7/8/9 references beside this file). Each id is read from the
// route once and kept for the entry's life.

@Composable
internal fun driverProfileListContent() {
    DriverProfileListInitScreen()
}

@Composable
internal fun driverProfileFiltersContent() {
    DriverProfileFiltersInitScreen()
}

@Composable
internal fun driverProfileContent(setOrientationForScreen: (Int) -> Unit) {
    // toRoute decodes this entry's arguments into Screen.DriverProfile. currentBackStackEntry only
    // works inside a NavHost destination, where the lifecycle owner is the entry.
    val profile: Screen.DriverProfile = currentBackStackEntry().toRoute()
    // Keyed on Unit, the orientation request runs once when this entry enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        setOrientationForScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }
    // The state is never written, so the delegated read always returns the id from the first
    // composition, even if the route is decoded again.
    val driverId by remember { mutableStateOf(profile.id) }
    DriverProfileInitScreen(driverIdMpp = driverId)
}

@Composable
internal fun driverProfileInfoContent() {
    val info: Screen.DriverProfileInfo = currentBackStackEntry().toRoute()
    val id by remember { mutableStateOf(info.id) }
    DriverProfileInfoInitScreen(driverId = id)
}

@Composable
internal fun driverProfileVideoSummaryContent(
    eventQueryRequestViewModel: EventQueryRequestViewModel,
    coroutineScope: CoroutineScope,
) {
    val summary: Screen.DriverProfileVideoSummary = currentBackStackEntry().toRoute()
    val driverId by remember { mutableStateOf(summary.id) }
    // The screen gets whatever getInternalEventQueryRequest returns at this composition. The
    // filter callback is remembered against the scope and the view model, so the screen receives
    // the same lambda across recompositions until either of them changes.
    DriverProfileVideoSummaryInitScreen(
        driverId = driverId,
        eventQueryRequest = eventQueryRequestViewModel.getInternalEventQueryRequest(),
        onFiltersUpdatedForDriver = remember(coroutineScope, eventQueryRequestViewModel) {
            { request: EventQueryRequest ->
                coroutineScope.launch {
                    // Defaults first (the selected drivers kept), then the request's filters on top.
                    eventQueryRequestViewModel.resetFiltersToDefault(resetDriverSelected = false)
                    // Both calls run in order inside one coroutine, so addFilters starts only
                    // after the reset call has returned. A request for one driver therefore lands
                    // on the defaults rather than on earlier filters.
                    eventQueryRequestViewModel.addFilters(request)
                }
            }
        },
    )
}

@Composable
internal fun driverProfileVideoClassLevelContent() {
    val route: Screen.DriverProfileVideoClassLevels = currentBackStackEntry().toRoute()
    val id by remember { mutableStateOf(route.id) }
    DriverProfileVideoClassLevelsInitScreen(id)
}

@Composable
internal fun driverProfileSafetyScoreContent() {
    val route: Screen.DriverProfileSafetyScore = currentBackStackEntry().toRoute()
    val id by remember { mutableStateOf(route.id) }
    DriverProfileSafetyScoreInitScreen(id)
}

@Composable
internal fun driverProfileBehaviorsTrendContent() {
    val route: Screen.DriverProfileBehaviorsTrend = currentBackStackEntry().toRoute()
    val id by remember { mutableStateOf(route.id) }
    DriverProfileBehaviorsTrendInitScreen(id)
}

@Composable
internal fun driverProfileBehaviorsContent() {
    val route: Screen.DriverProfileBehaviors = currentBackStackEntry().toRoute()
    val id by remember { mutableStateOf(route.id) }
    DriverProfileBehaviorsInitScreen(id)
}

@Composable
internal fun eventCommentsContent() {
    val route: Screen.DriverProfileEventComments = currentBackStackEntry().toRoute()
    val id by remember { mutableStateOf(route.id) }
    DriverProfileEventCommentsInitScreen(id)
}
