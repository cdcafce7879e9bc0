/*
 * Composable destination for the main filters screen, which reads the current query request from
 * the shared view model. Adding filters and resetting them both write back to that view model
 * through small handler objects. Back presses reach the supplied callback.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.compose.ui.screen.FiltersScreen
import com.telmera.ve.compose.ui.viewModel.EventQueryRequestViewModel

class FiltersEntry(
    private val onClickBack: () -> Unit,
    private val eventQueryRequestViewModel: EventQueryRequestViewModel
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The wrapping lambda is remembered keyed on onClickBack, so it is recreated only when
        // that callback changes.
        FiltersScreen(
            onClickBack = remember(onClickBack) { { onClickBack() } },
            eventQueryRequest = eventQueryRequestViewModel.eventQueryRequest,
            addFilters = FiltersAddFiltersHandler(eventQueryRequestViewModel),
            resetAllFilters = FiltersResetHandler(eventQueryRequestViewModel)
        )
    }
}
