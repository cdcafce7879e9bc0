/*
 * Shows the events list destination by reading the typed Screen.EventsList route from the back
 * stack entry. It starts a one-time effect built from the orientation callback and the start
 * destination. It then passes the view model's current query request and the route's starred flag
 * to EventsListInitScreen.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.eventList.EventsListInitScreen
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel

@Composable
fun AnimatedContentScope.EventsListDestinationContent(
    backStackEntry: NavBackStackEntry,
    setOrientationForScreen: (Int) -> Unit,
    eventQueryRequestViewModel: EventQueryRequestViewModel,
    startDestination: MutableState<Screen>
) {
    // toRoute turns the entry's arguments into the typed route, which is where starredOpened comes
    // from.
    val eventsList: Screen.EventsList = backStackEntry.toRoute()

    // Runs once when the destination enters the composition
    LaunchedEffect(
        key1 = Unit,
        block = remember(setOrientationForScreen) {
            // setOrientationEffect builds the effect block from both arguments, and remember keeps
            // that same block while setOrientationForScreen stays unchanged.
            setOrientationEffect(setOrientationForScreen, startDestination)
        }
    )

    // The flag is read from the route only on the first composition, and later recompositions
    // reuse the stored state.
    val isStarred = remember {
        mutableStateOf(
            eventsList.starredOpened
        )
    }

    EventsListInitScreen(
        eventQueryRequest = eventQueryRequestViewModel.internalEventQueryRequest,
        isStarred = isStarred.value
    )
}
