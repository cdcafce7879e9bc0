/*
 * Sets up the navigation content for the internal filter-categories screen in its Drivers mode.
 * The screen reads the view model's internal event query request, and its setFiltersFun callback
 * sends edits back. Each edit starts a coroutine on the IO dispatcher that passes the view model
 * and the new request to updateInternalEventQueryRequest.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.ui.model.FiltersCategoriesScreenType
import com.telmera.ve.ui.screen.filtersCategoriesInternal.FiltersCategoriesInternalInitScreen
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InternalFiltersDriversContent(
    private val eventQueryRequestViewModel: EventQueryRequestViewModel,
    private val coroutineScope: CoroutineScope,
) {

    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        val eventQueryRequest = eventQueryRequestViewModel.internalEventQueryRequest
        val updateEventQueryRequest: (EventQueryRequest) -> Unit = {
            coroutineScope.launch(Dispatchers.IO) {
                updateInternalEventQueryRequest(eventQueryRequestViewModel, it)
            }
        }

        FiltersCategoriesInternalInitScreen(
            eventQueryRequestState = eventQueryRequest,
            setFiltersFun = updateEventQueryRequest,
            filterCategoriesType = FiltersCategoriesScreenType.Drivers,
        )
    }
}
