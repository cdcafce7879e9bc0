/*
 * Loads the saved filter choices into state when the screen launches, tracks the sort the user
 * picks, and, on apply, saves that sort and logs an analytics event. Events arrive through
 * onEvent. A private MutableStateFlow holds the state, and the public state flow derives
 * buttonApplyEnabled from it on every change. OnScreenLaunch should come first, because it sets
 * driversSortStored, the value the apply button compares against.
 */
package com.telmera.ve.ui.screen.driverProfile.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.data.sharedPreferences.model.DriverProfileDriversSortEnum
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.dispatcher.DispatcherProvider

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class DriverProfileFiltersViewModel(
    private val userPreferencesHelper: UserPreferencesHelper,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    private val _state = MutableStateFlow(DriverProfileFiltersState())

    /**
     * Recomputes buttonApplyEnabled on each emission by reading the current _state value. Upstream
     * collection continues for 5 seconds after the last subscriber leaves.
     */
    val state: StateFlow<DriverProfileFiltersState> = _state
        .mapLatest { it.copy(buttonApplyEnabled = buttonApplyIsEnabled()) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), DriverProfileFiltersState())

    fun onEvent(event: DriverProfileFiltersEvent) {
        when (event) {
            is DriverProfileFiltersEvent.OnScreenLaunch -> performOnScreenStart()
            is DriverProfileFiltersEvent.OnDriversSortSelected -> onDriversSortSelected(event.sortEnum)
            DriverProfileFiltersEvent.OnFiltersUpdated -> onFiltersUpdated()
        }
    }

    private fun performOnScreenStart() {
        viewModelScope.launch(dispatcherProvider.io) {
            // A count of zero is treated as no selection
            val groupsNumber = userPreferencesHelper.getGroupsSelected()?.size.let { if (it == 0) null else it }
            val driversSort = userPreferencesHelper.getDriverProfileDriversSort()
            _state.update {
                // Replaces the whole state instead of copying it, so a sort picked before loading
                // finishes is overwritten. Both sort fields start equal, which leaves apply
                // disabled.
                DriverProfileFiltersState(
                    groupsNumberSelected = groupsNumber,
                    isRevealAccount = userPreferencesHelper.isRevealAccount(),
                    driversSort = driversSort,
                    driversSortStored = driversSort
                )
            }
        }
    }

    private fun onDriversSortSelected(sortEnum: DriverProfileDriversSortEnum) {
        // Changes only the pending sort. Picking a sort that differs from the saved one enables
        // apply, and picking the saved one again disables it.
        _state.update { it.copy(driversSort = sortEnum) }
    }

    private fun onFiltersUpdated() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Saves the pending sort on the io dispatcher. No state field changes here.
            userPreferencesHelper.setDriverProfileDriversSort(_state.value.driversSort)
        }
        // Logged on the calling thread right after the save is launched, without waiting for it to
        // finish.
        VideoAnalytics.logEvent(AppAnalyticsEvent.DriverListFilterSort(_state.value.driversSort))
    }

    private fun buttonApplyIsEnabled(): Boolean {
        // For example, stored Name with a different pending sort gives true, and equal values give
        // false.
        return _state.value.driversSortStored != _state.value.driversSort
    }
}
