/*
 * Composable destination for the triggers filter screen, which is fed the shared view model's
 * current query request. Chosen triggers go back through addFilters, and back presses go to the
 * supplied callback.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.compose.ui.screen.FiltersTriggersScreen
import com.telmera.ve.compose.ui.viewModel.EventQueryRequestViewModel

class TriggersEntry(
    private val onClickBack: () -> Unit,
    private val eventQueryRequestViewModel: EventQueryRequestViewModel
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Unlike the filters and categories entries, this screen gets no reset handler.
        FiltersTriggersScreen(
            onClickBack = remember(onClickBack) { TriggersBackHandler(onClickBack) },
            eventQueryRequest = eventQueryRequestViewModel.eventQueryRequest,
            addFilters = TriggersAddFiltersHandler(eventQueryRequestViewModel)
        )
    }
}
