/*
 * Renders the groups screen for a navigation destination. It reads the Screen.Groups route from
 * the back-stack entry and passes the route's id, search flag and previous screen to
 * GroupsInitScreen, together with the shared internal query request. A reset callback restores the
 * default filters on the IO dispatcher.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.navigation.ScreenSerializer
import com.telmera.ve.ui.screen.groups.GroupsInitScreen
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GroupsContent(
    private val eventQueryRequestViewModel: EventQueryRequestViewModel,
    private val coroutineScope: CoroutineScope
) : @Composable
AnimatedContentScope.(backStackEntry: NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val screen = backStackEntry.toRoute<Screen.Groups>()
        // This remember has no key, so the first route values stay in use for as long as this call
        // stays in the composition, even if a later entry carries other values.
        val mutableId = remember {
            mutableStateOf(screen.id)
        }
        val mutablePreviousScreen = remember {
            mutableStateOf(screen.previousScreen)
        }
        val mutableIsSearchScreen = remember {
            mutableStateOf(screen.searchScreen)
        }

        GroupsInitScreen(
            id = mutableId.value,
            internalEventQueryRequest = eventQueryRequestViewModel.internalEventQueryRequest,
            onResetFilter = {
                coroutineScope.launch(Dispatchers.IO) {
                    eventQueryRequestViewModel.resetFiltersToDefault()
                }
            },
            isSearchEnabled = mutableIsSearchScreen.value,
            previousScreen = ScreenSerializer.screenFromName(mutablePreviousScreen.value)
        )
    }
}
