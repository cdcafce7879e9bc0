/*
 * Reads the stored driver and vehicle selections from user preferences into a state flow that the
 * screen observes, and clears them when the user resets the filters. Both events end in
 * onScreenLaunch, which reads the preferences in a coroutine and replaces the whole state.
 */
package com.telmera.ve.ui.screen.filtersCategories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FiltersCategoriesViewModel(
    private val userPreferencesHelper: UserPreferencesHelper
) : ViewModel() {

    private val _state = MutableStateFlow(FiltersCategoriesState(null, null))
    val state: StateFlow<FiltersCategoriesState> = _state.asStateFlow()

    fun onEvent(event: FiltersCategoriesEvent) {
        when (event) {
            FiltersCategoriesEvent.OnScreenLaunch -> onScreenLaunch()
            FiltersCategoriesEvent.OnResetFilters -> {
                viewModelScope.launch {
                    userPreferencesHelper.setDriversSelected(
                        null
                    )
                    userPreferencesHelper.setVehiclesSelected(
                        null
                    )
                }
                // This runs right after the clearing coroutine is launched, not inside it, so the
                // reload may read the preferences before the nulls are written.
                onScreenLaunch()
            }
        }
    }

    private fun onScreenLaunch() {
        viewModelScope.launch {
            _state.update {
                FiltersCategoriesState(
                    driversSelected = userPreferencesHelper.getDriversSelected()?.toList(),
                    vehiclesSelected = userPreferencesHelper.getVehiclesSelected()?.toList()
                )
            }
        }
    }
}
