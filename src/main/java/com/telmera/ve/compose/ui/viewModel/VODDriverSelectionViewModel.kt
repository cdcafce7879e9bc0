package com.telmera.ve.compose.ui.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.compose.ui.model.UIStateForGenericScreen
import com.telmera.ve.dispatcher.DispatcherProvider
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.network.filterCategory.IHierarchyNetworkDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * View model to manage the VOD driver selection screen
 */

internal class VODDriverSelectionViewModel(
    private val hierarchyNetworkDataSource: IHierarchyNetworkDataSource,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {
    //variable to track the UI changes
    var uIState by mutableStateOf<UIStateForGenericScreen>(UIStateForGenericScreen.OnStartState)
        /**
         * Only this class assigns the state, so every change goes through onScreenStateChange.
         */
        private set
    //observed snapshot list caches drivers from the network data source
    var driverList = mutableStateListOf<CategoryVehicle>()
    //observed snapshot list stores drivers/list is updated based on search string
    var driverListState = mutableStateListOf<CategoryVehicle>()
    //variable to track search string
    var searchedText by mutableStateOf("")
    //running search, replaced by each new search
    private var searchJob: Job? = null
    //serialises updates of driverListState
    private val searchMutex = Mutex()

    private fun performOnScreenStart() {
        searchedText = ""
        onScreenStateChange(UIStateForGenericScreen.OnLoadingState)

        // Loading, then waiting or network error, is the order the screen sees; searchedText is
        // cleared before the fetch so a new start never filters by an old query.
        viewModelScope.launch(dispatcherProvider.io) {
            driverList.clear()
            // A null result means the fetch failed; an empty list still counts as success and
            // leads to the waiting state.
            val list = hierarchyNetworkDataSource.getVehiclesVOD()
            if (list != null) {
                driverList.addAll(list)
                onScreenStateChange(UIStateForGenericScreen.WaitingState)
            } else {
                onScreenStateChange(UIStateForGenericScreen.OnNetworkErrorState)
            }

        }
    }
    //function to switch between various screen state
    fun onScreenStateChange(newState: UIStateForGenericScreen) {
        // Only OnStartState does work beyond the assignment, so setting it again reloads the list.
        when (newState) {
            UIStateForGenericScreen.WaitingState -> {
                uIState = UIStateForGenericScreen.WaitingState
            }

            UIStateForGenericScreen.OnStartState -> {
                uIState = UIStateForGenericScreen.OnStartState
                performOnScreenStart()
            }

            UIStateForGenericScreen.OnLoadingState -> {
                uIState = UIStateForGenericScreen.OnLoadingState
            }

            UIStateForGenericScreen.OnNetworkErrorState -> {
                uIState = UIStateForGenericScreen.OnNetworkErrorState
            }
        }
    }
    //function to dynamically filter the driver list based on user search string
    fun onSearchTextChange() {
        // Filtering reads driverList as it stands when this runs, so a search made before loading
        // ends sees a partial or empty list.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(dispatcherProvider.default) {
            // An empty query shows every cached driver; otherwise names are matched as substrings,
            // ignoring case, so "an" matches "Dan" and "ANNA".
            if (searchedText != "") {
                var tempList = driverList.filter {
                    it.name.contains(
                        searchedText, ignoreCase = true
                    )
                }
                // The filtered list is built before the clear, so the shown list is emptied only
                // once the result is ready.
                searchMutex.withLock {
                    ensureActive()
                    driverListState.clear()
                    driverListState.addAll(tempList)
                }
            } else {
                searchMutex.withLock {
                    ensureActive()
                    driverListState.clear()
                    driverListState.addAll(driverList)
                }
            }
        }
    }

}
