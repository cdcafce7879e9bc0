package com.telmera.ve.ui.component.navigation

import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.videoDetail.DataPlanExceededInitScreen
import com.telmera.ve.ui.screen.videoDetail.EventNotFoundInitScreen
import com.telmera.ve.ui.screen.eventList.EventsListInitScreen
import com.telmera.ve.ui.screen.settings.SettingsInitScreen
import com.telmera.ve.ui.screen.startingLoading.StartingLoadingInitScreen
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The destination bodies MainNavHost calls (their compiled forms are the *Route / *Content /
// ComposableSingletonsMainNavHost* references beside this file).

/** The back stack entry a NavHost destination is drawn for: NavHost provides it as the owners. */
@Composable
internal fun currentBackStackEntry(): NavBackStackEntry = LocalLifecycleOwner.current as NavBackStackEntry

@Composable
internal fun startingLoadingContent(
    setOrientationForScreen: (Int) -> Unit,
    coroutineScope: CoroutineScope,
    eventQueryRequestViewModel: EventQueryRequestViewModel,
) {
    // Portrait is requested once, when the destination enters composition.
    LaunchedEffect(Unit) {
        setOrientationForScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }
    StartingLoadingInitScreen(
        onPreferencesSet = {
            coroutineScope.launch(Dispatchers.IO) {
                eventQueryRequestViewModel.initToPreferredDefault()
            }
        }
    )
}

@Composable
internal fun eventsListContent(
    setOrientationForScreen: (Int) -> Unit,
    eventQueryRequestViewModel: EventQueryRequestViewModel,
    onStartDestinationChange: (Screen) -> Unit,
) {
    val eventsList: Screen.EventsList = currentBackStackEntry().toRoute()
    // Once on entry: the events list becomes the start destination and the screen portrait.
    LaunchedEffect(Unit) {
        onStartDestinationChange(Screen.EventsList())
        setOrientationForScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }
    // Seeded once from the route; later route changes do not update it.
    val isStarred = remember { eventsList.starredOpened }
    EventsListInitScreen(
        eventQueryRequest = eventQueryRequestViewModel.getInternalEventQueryRequest(),
        startOnStarredTab = isStarred,
    )
}

@Composable
internal fun settingsContent() {
    SettingsInitScreen()
}

@Composable
internal fun dataPlanExceededContent() {
    DataPlanExceededInitScreen()
}

@Composable
internal fun eventNotFoundContent() {
    EventNotFoundInitScreen()
}
