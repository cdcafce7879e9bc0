/*
 * Loads vehicle categories and gives the screen one state flow of them, filtered by search text.
 * onEvent sends the launch event to a background fetch that writes _state, and sends search edits
 * to _searchedTextFlow. state combines both flows, so filtering runs again whenever either one
 * changes. The searchedText and listForUi values held in _state are always overwritten by that
 * combine.
 */
package com.telmera.ve.ui.screen.vodVehicleSelection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmera.ve.data.network.filterCategory.IHierarchyNetworkDataSource
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.model.UIStateForGenericScreen

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class VODVehicleSelectionViewModel(
    private val hierarchyNetworkDataSource: IHierarchyNetworkDataSource,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    private val _state = MutableStateFlow(VODVehicleSelectionState())
    /**
     * Kept apart from _state so a text change only filters again and never waits for the fetch.
     */
    private val _searchedTextFlow = MutableStateFlow("")

    // The UI list is the API list filtered by name, case-insensitively, on the searched text
    val state: StateFlow<VODVehicleSelectionState> =
        combine(_state, _searchedTextFlow) { state, searchedText ->
            state.copy(
                searchedText = searchedText,
                listForUi =
                    if (searchedText != "" && state.listFromApi.isNotEmpty()) {
                        // With an empty search or an empty list, the full list is copied
                        // unchanged. For example, the search "van" keeps "Cargo VAN", while a null
                        // name counts as empty and is dropped.
                        state.listFromApi.filter {
                            it.name.orEmpty().contains(searchedText, ignoreCase = true)
                        }.toMutableList()
                    } else state.listFromApi.toMutableList()
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            VODVehicleSelectionState()
        )

    fun onEvent(event: VODVehicleSelectionEvent){
        when(event){
            VODVehicleSelectionEvent.OnScreenLaunch -> {
                performOnScreenStart()
            }
            is VODVehicleSelectionEvent.OnSearchTextChange -> {
                _searchedTextFlow.update { event.text }
            }
        }
    }

    private fun performOnScreenStart(){
        viewModelScope.launch(dispatcherProvider.io) {
            // Replaces the whole state, clearing any earlier list, so loading shows nothing stale;
            // the search text is reset as well.
            _state.update { VODVehicleSelectionState(uiState = UIStateForGenericScreen.OnLoadingState) }
            _searchedTextFlow.update { "" }
            val list = hierarchyNetworkDataSource.getVehiclesVOD()
            // A null result counts as a network error and keeps the empty list set above.
            if (list != null){
                _state.update {
                    it.copy(
                        uiState = UIStateForGenericScreen.WaitingState,
                        listFromApi = list.toMutableList(),
                        listForUi = list.toMutableList()
                    )
                }
            }else{
                _state.update { it.copy(uiState = UIStateForGenericScreen.OnNetworkErrorState) }
            }
        }
    }
}
