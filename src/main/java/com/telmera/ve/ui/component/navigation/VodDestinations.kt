/*
 * Decodes the routes of the video-on-demand flow (vehicle selection, date, timeline, plot,
 * snapshot and success) and passes their arguments to the matching screens. Ids are held in
 * mutableIntStateOf, which stores the Int without boxing. Nullable route fields are unwrapped with
 * !! where the screen is called.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.toRoute
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.vodDateSelection.VODDateSelectionInitScreen
import com.telmera.ve.ui.screen.vodPlot.VODPlotInitScreen
import com.telmera.ve.ui.screen.vodSnapshot.VODSnapshotInitScreen
import com.telmera.ve.ui.screen.vodSuccess.VODSuccessInitScreen
import com.telmera.ve.ui.screen.vodTimeline.VODTimelineInitScreen
import com.telmera.ve.ui.screen.vodVehicleSelection.VODVehicleSelectionInitScreen

// The video-on-demand destination bodies MainNavHost calls (their compiled forms are
// VODVehicleSelectionRoute, Vod*Route and ComposableSingletonsMainNavHost22 beside this file).
// Each route's arguments are read once from the back stack entry and remembered.

@Composable
internal fun vodDriverSelectionContent() {
    // No route arguments are read for this destination.
    VODVehicleSelectionInitScreen()
}

@Composable
internal fun vodDateSelectionContent() {
    val caller: Screen.VODDateSelection = currentBackStackEntry().toRoute()
    val id = remember { mutableIntStateOf(caller.id) }
    val vehicleName = remember { mutableStateOf(caller.vehicleName) }
    // vehicleName must be present in the route. A null makes the !! throw a NullPointerException
    // during composition.
    VODDateSelectionInitScreen(id.intValue, vehicleName.value!!)
}

@Composable
internal fun vodTimelineContent() {
    val caller: Screen.VODTimeline = currentBackStackEntry().toRoute()
    val id = remember { mutableIntStateOf(caller.id) }
    val vehicleName = remember { mutableStateOf(caller.vehicleName) }
    val date = remember { mutableStateOf(caller.date) }
    val timeSlot = remember { mutableStateOf(caller.timeSlot) }
    val deviceOnline = remember { mutableStateOf(caller.deviceOnline) }
    // vehicleName, date and timeSlot must be non-null in the route, otherwise the !! throws.
    VODTimelineInitScreen(id.intValue, vehicleName.value!!, date.value!!, timeSlot.value!!, deviceOnline.value)
}

@Composable
internal fun vodPlotContent() {
    val caller: Screen.VODPlot = currentBackStackEntry().toRoute()
    val id = remember { mutableIntStateOf(caller.id) }
    val plotPosition = remember { mutableStateOf(caller.plotPosition) }
    val timeSlot = remember { mutableStateOf(caller.timeSlot) }
    val deviceOnline = remember { mutableStateOf(caller.deviceOnline) }
    // plotPosition and timeSlot are unwrapped with !!, so both must be non-null in the route.
    // deviceOnline is passed through as it is.
    VODPlotInitScreen(id.intValue, plotPosition.value!!, timeSlot.value!!, deviceOnline.value)
}

@Composable
internal fun vodSnapshotContent() {
    val caller: Screen.VODSnapshot = currentBackStackEntry().toRoute()
    val id = remember { mutableIntStateOf(caller.id) }
    val plotPosition = remember { mutableStateOf(caller.plotPosition) }
    val timeSlot = remember { mutableStateOf(caller.timeSlot) }
    // Same rule without deviceOnline: a missing plotPosition or timeSlot throws when the screen is
    // composed.
    VODSnapshotInitScreen(id.intValue, plotPosition.value!!, timeSlot.value!!)
}

@Composable
internal fun vodSuccessContent() {
    val success: Screen.VODSuccess = currentBackStackEntry().toRoute()
    // Remembered once, so later recompositions keep the first deviceOnline value from the route.
    val deviceOnline by remember { mutableStateOf(success.deviceOnline) }
    VODSuccessInitScreen(deviceOnline = deviceOnline)
}
