/*
 * Composable destination that shows the shared internal categories screen in its Groups mode. The
 * screen reads the view model's query request, and updated filters flow back through addFilters.
 * Back presses reach the supplied callback, which is remembered per callback instance.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.compose.ui.model.FiltersCategoriesScreenType
import com.telmera.ve.compose.ui.screen.FiltersCategoriesInternalScreen
import com.telmera.ve.compose.ui.viewModel.EventQueryRequestViewModel

class GroupsEntry(
    private val onClickBack: () -> Unit,
    private val eventQueryRequestViewModel: EventQueryRequestViewModel,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // VehiclesEntry uses this same screen, so filtersCategoriesScreenType alone selects the
        // Groups variant here. No reset handler is passed.
        FiltersCategoriesInternalScreen(
            onBack = remember(onClickBack) { GroupsBackHandler(onClickBack) },
            eventQueryRequest = eventQueryRequestViewModel.eventQueryRequest,
            onFiltersUpdated = GroupsAddFiltersHandler(eventQueryRequestViewModel),
            filtersCategoriesScreenType = FiltersCategoriesScreenType.Groups
        )
    }
}
