/*
 * Composable destination that shows the shared internal categories screen in its Vehicles mode.
 * The screen reads the view model's query request, and updated filters flow back through
 * addFilters. Back presses reach the supplied callback through a handler remembered per callback
 * instance.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.compose.ui.model.FiltersCategoriesScreenType
import com.telmera.ve.compose.ui.screen.FiltersCategoriesInternalScreen
import com.telmera.ve.compose.ui.viewModel.EventQueryRequestViewModel

class VehiclesEntry(
    private val onClickBack: () -> Unit,
    private val eventQueryRequestViewModel: EventQueryRequestViewModel,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // GroupsEntry builds this same screen, so filtersCategoriesScreenType is the only
        // difference that selects the Vehicles variant. No reset handler is passed.
        FiltersCategoriesInternalScreen(
            onBack = remember(onClickBack) { VehiclesBackHandler(onClickBack) },
            eventQueryRequest = eventQueryRequestViewModel.eventQueryRequest,
            onFiltersUpdated = VehiclesAddFiltersHandler(eventQueryRequestViewModel),
            filtersCategoriesScreenType = FiltersCategoriesScreenType.Vehicles
        )
    }
}
