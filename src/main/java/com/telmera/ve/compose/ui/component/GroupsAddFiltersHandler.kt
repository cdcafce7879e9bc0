/*
 * Function object given to the groups screen. Each call passes the received EventQueryRequest to
 * the view model's addFilters, which decides how it is applied.
 */
package com.telmera.ve.compose.ui.component

import com.telmera.ve.compose.ui.viewModel.EventQueryRequestViewModel
import com.telmera.ve.network.eventList.model.EventQueryRequest

class GroupsAddFiltersHandler(
    private val eventQueryRequestViewModel: EventQueryRequestViewModel,
) : (EventQueryRequest) -> Unit {
    override fun invoke(it: EventQueryRequest) {
        eventQueryRequestViewModel.addFilters(it)
    }
}
