/*
 * Drives the VOD timeline screen: the screen sends VODTimelineEvent values to onEvent, which
 * launches a coroutine on the io dispatcher for each one. Both handlers publish through one
 * MutableStateFlow that the screen observes read-only via state. Screen launch resets the state,
 * loads the plots for the chosen slot, then waits for a selection; a video request shows loading,
 * then either runs the caller's callback or shows a network error.
 */
package com.telmera.ve.ui.screen.vodTimeline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.data.model.vod.PlotsByTimeUtil
import com.telmera.ve.data.network.vod.snapshots.VodSnapshotRepository
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.model.UIStateForGenericScreen

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class VODTimelineViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val vodSnapshotRepository: VodSnapshotRepository
) : ViewModel() {

    private val _state = MutableStateFlow(VODTimelineState())
    val state: StateFlow<VODTimelineState> = _state.asStateFlow()

    fun onEvent(event: VODTimelineEvent) {
        when (event) {
            is VODTimelineEvent.OnScreenLaunch -> performOnScreenStart(event.selectedTimeSlot, event.deviceOnline)
            is VODTimelineEvent.OnRequestVodVideo -> requestVodVideoOffline(event.selected, event.selectedVehicleId, event.onSuccess)
        }
    }

    private fun performOnScreenStart(selectedTimeSlot: Int, deviceOnline: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Builds a fresh state rather than copying, so plots from an earlier slot are cleared
            // while loading.
            _state.update {
                VODTimelineState(
                    uiState = UIStateForGenericScreen.OnLoadingState,
                    deviceOnline = deviceOnline
                )
            }

            val plotsByTime = PlotsByTimeUtil.getPlotsByTime()
            // A slot with no entry gives an empty list instead of null.
            val selectedTimeSlotPlots = plotsByTime[selectedTimeSlot]?.toList() ?: emptyList()

            _state.update { it.copy(
                uiState = UIStateForGenericScreen.WaitingState,
                plotsInSelectedHour = selectedTimeSlotPlots
            )}

        }
    }

    private fun requestVodVideoOffline(selected: JourneyPlotTp, selectedVehicleId: Int, onSuccess: () -> Unit) {
        viewModelScope.launch(dispatcherProvider.io) {
            _state.update { it.copy(uiState = UIStateForGenericScreen.OnLoadingState) }
            // A non-null result runs onSuccess on the io dispatcher and leaves uiState loading;
            // null falls through to the error state.
            vodSnapshotRepository.requestVodVideoOffline(
                selected,
                selectedVehicleId
            )?.also {
                onSuccess()
            }
                ?: _state.update { it.copy(uiState = UIStateForGenericScreen.OnNetworkErrorState) }
        }
    }

}
