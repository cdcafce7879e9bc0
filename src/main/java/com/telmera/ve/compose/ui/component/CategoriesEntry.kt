/*
 * Composable navigation destination that renders the categories filter screen from the shared view
 * model's current query request. Back presses reach the supplied callback, and resetting filters
 * calls the view model's resetToDefault.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.compose.ui.screen.FiltersCategoriesScreen
import com.telmera.ve.compose.ui.viewModel.EventQueryRequestViewModel

class CategoriesEntry(
    private val viewModel: EventQueryRequestViewModel,
    private val onClickBack: () -> Unit,
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry,
    ) {
        val eventQueryRequest = viewModel.eventQueryRequest
        // The back handler is remembered keyed on onClickBack, so recompositions reuse it until
        // the callback changes. The reset handler is rebuilt on every composition.
        FiltersCategoriesScreen(
            eventQueryRequest = eventQueryRequest,
            onClickBack = remember(onClickBack) { CategoriesBackHandler(onClickBack) },
            resetAllFilters = CategoriesResetHandler(viewModel)
        )
    }
}
