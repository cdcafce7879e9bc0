/*
 * Loads the journey plots for one hour of a 24-hour timeline and tracks the screen's state.
 * Calling onScreenStateChange with OnStartState runs performOnScreenStart, which switches to
 * OnLoadingState. On the io dispatcher it then fetches the map of plots keyed by hour from
 * PlotsByTimeUtil, keeps only the requested hour's plots and returns to WaitingState. The UI reads
 * uIState and plotsInSelectedHour.
 */
package com.telmera.ve.compose.ui.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.compose.ui.model.UIStateForGenericScreen
import com.telmera.ve.dispatcher.DispatcherProvider
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.model.vod.PlotsByTimeUtil
import kotlinx.coroutines.launch

//view model to load and update VodTimeline Screen data
 class VODTimelineViewModel(
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {
    //variable to track the UI changes
    var uIState by mutableStateOf<UIStateForGenericScreen>(UIStateForGenericScreen.OnStartState)
        /**
         * Only this class writes uIState, and it does so through onScreenStateChange.
         */
        private set
    //observed snapshot list store journey plots of selected time slot/hour[24hr]
    var plotsInSelectedHour=mutableStateListOf<JourneyPlotTp>()
    //function to peform actions on screen launch
    private fun performOnScreenStart(selectedTimeSlot: Int) {
        onScreenStateChange(UIStateForGenericScreen.OnLoadingState, selectedTimeSlot)
        viewModelScope.launch(dispatcherProvider.io) {
            //load the journey plots of the selected time slot
            var data = PlotsByTimeUtil.getPlotsByTime()
            // Clearing before the lookup means an hour without plots shows an empty list.
            plotsInSelectedHour.clear()
            // The plots are copied only when the key is present and its value is non-null. For
            // example, hour 3 with no entry leaves the list empty.
            if (data.containsKey(selectedTimeSlot)) {
                if (data[selectedTimeSlot] != null) {
                    // Assigns a fresh snapshot list built from the entry to the property.
                    plotsInSelectedHour = data[selectedTimeSlot]!!.toMutableStateList()
                }
            }
            // Reached whether or not the hour had plots, so an empty hour still ends in
            // WaitingState.
            onScreenStateChange(UIStateForGenericScreen.WaitingState, selectedTimeSlot)
        }

    }
    //function to handle screen attributes
    fun onScreenStateChange(newState: UIStateForGenericScreen, selectedTimeSlot: Int) {
        when (newState) {
            UIStateForGenericScreen.WaitingState -> {
                uIState = UIStateForGenericScreen.WaitingState
            }

            UIStateForGenericScreen.OnStartState -> {
                uIState = UIStateForGenericScreen.OnStartState
                // The time slot matters only here. The other states ignore it.
                performOnScreenStart(selectedTimeSlot)
            }

            UIStateForGenericScreen.OnLoadingState -> {
                uIState = UIStateForGenericScreen.OnLoadingState
            }

            UIStateForGenericScreen.OnNetworkErrorState -> {
                uIState = UIStateForGenericScreen.OnNetworkErrorState
            }
        }
    }
}
