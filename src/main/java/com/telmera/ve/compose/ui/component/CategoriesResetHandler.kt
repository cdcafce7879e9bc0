/*
 * Function object that restores the shared view model's query request to its defaults each time it
 * is called.
 */
package com.telmera.ve.compose.ui.component

import com.telmera.ve.compose.ui.viewModel.EventQueryRequestViewModel

class CategoriesResetHandler(private val eventQueryRequestViewModel: EventQueryRequestViewModel) :
    () -> Unit {
    override fun invoke() {
        eventQueryRequestViewModel.resetToDefault()
    }
}
