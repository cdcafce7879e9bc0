/*
 * Turns screen events into updates of a single VODPlotState flow that the UI observes through
 * state. onEvent routes each event to a coroutine on the io dispatcher. A launch event loads the
 * slot's plots from PlotsByTimeUtil. A video request goes through VodSnapshotRepository and then
 * either invokes the caller's callback or flags a network error. Both paths set OnLoadingState
 * before doing their work.
 */
package com.telmera.ve.ui.screen.vodPlot

import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.data.model.vod.PlotsByTimeUtil
import com.telmera.ve.data.network.vod.snapshots.VodSnapshotRepository
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.model.UIStateForGenericScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VODPlotViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val vodSnapshotRepository: VodSnapshotRepository
) : ViewModel() {

    /**
     * Only this class writes the flow; consumers get the read-only view below.
     */
    private val _state = MutableStateFlow(VODPlotState())
    val state: StateFlow<VODPlotState> = _state.asStateFlow()

    /**
     * The when is exhaustive over the sealed event type, so adding an event forces a new branch
     * here.
     */
    fun onEvent(event: VODPlotEvent) = when (event) {
        is VODPlotEvent.OnScreenLaunch -> performOnScreenStart(
            event.selectedTimeSlot,
            event.deviceOnline
        )

        is VODPlotEvent.OnRequestVodVideo -> requestVodVideoOffline(
            event.selected,
            event.selectedVehicleId,
            event.onSuccess
        )
    }

    private fun performOnScreenStart(selectedTimeSlot: Int, deviceOnline: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Start from a fresh state: previously shown plots are cleared while loading
            _state.update {
                VODPlotState(
                    uiState = UIStateForGenericScreen.OnLoadingState,
                    deviceOnline = deviceOnline
                )
            }
            // A slot missing from the map, or mapped to null, yields an empty list; for example,
            // slot 5 with no entry shows no plots but still reaches WaitingState.
            val plotsInHour = if (PlotsByTimeUtil.getPlotsByTime().containsKey(selectedTimeSlot))
                PlotsByTimeUtil.getPlotsByTime()[selectedTimeSlot]?.toMutableStateList() ?: emptyList()
            else
                emptyList()
            _state.update {
                it.copy(
                    uiState = UIStateForGenericScreen.WaitingState,
                    plotsInSelectedHour = plotsInHour
                )
            }
        }
    }

    private fun requestVodVideoOffline(
        selected: JourneyPlotTp,
        selectedVehicleId: Int,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Keeps the current plots and deviceOnline, and changes only the status.
            _state.update { it.copy(uiState = UIStateForGenericScreen.OnLoadingState) }
            val response = vodSnapshotRepository.requestVodVideoOffline(
                selected,
                selectedVehicleId
            )
            // A null response is the only failure signal; on success uiState stays OnLoadingState
            // and onSuccess runs inside this io dispatcher coroutine.
            if (response != null) {
                onSuccess()
            } else {
                _state.update { it.copy(uiState = UIStateForGenericScreen.OnNetworkErrorState) }
            }
        }
    }
}
