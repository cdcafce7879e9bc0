/*
 * Holds the state for a screen that shows the journey plots of one hourly time slot. The screen
 * calls onScreenStateChange with OnStartState, which triggers performOnScreenStart: the state goes
 * to OnLoadingState, the slot-to-plots map from PlotsByTimeUtil is read on the io dispatcher, and
 * the chosen slot's entry is copied into plotsInSelectedHour before the state becomes
 * WaitingState.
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

//viewmodel to handle PlotScreen related logic
internal class VODPlotViewModel(
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {
    //variable to track the UI changes
    var uIState by mutableStateOf<UIStateForGenericScreen>(UIStateForGenericScreen.OnStartState)
        private set
    //observed snapshot list cache overall plots in selected time slot (hour)
    var plotsInSelectedHour = mutableStateListOf<JourneyPlotTp>()
    //function to perform actions on screen launch
    private fun performOnScreenStart(selectedTimeSlot: Int) {
        onScreenStateChange(UIStateForGenericScreen.OnLoadingState,selectedTimeSlot)
        viewModelScope.launch(dispatcherProvider.io) {
            //load the plots of the selected time slot
           var data= PlotsByTimeUtil.getPlotsByTime()
            // Emptied first so that a slot with no plots ends up empty instead of keeping the
            // previous slot's plots.
            plotsInSelectedHour.clear()
            // The entry has to exist and be non-null. For example, if slot 14 has no key in the
            // map, the list stays empty.
            if(data.containsKey(selectedTimeSlot)){
                if(data[selectedTimeSlot]!=null){
                    // Points the property at a new snapshot list copied from the entry instead of
                    // refilling the cleared one.
                    plotsInSelectedHour=data[selectedTimeSlot]!!.toMutableStateList()
                }
            }
            // WaitingState is set whether or not plots were found; this path never sets
            // OnNetworkErrorState.
            onScreenStateChange(UIStateForGenericScreen.WaitingState,selectedTimeSlot)
        }
    }
    //function to switch between various screen state
    fun onScreenStateChange(newState: UIStateForGenericScreen, selectedTimeSlot: Int) {
        when (newState) {
            UIStateForGenericScreen.WaitingState -> {
                uIState = UIStateForGenericScreen.WaitingState
            }

            UIStateForGenericScreen.OnStartState -> {
                uIState = UIStateForGenericScreen.OnStartState
                // Only this branch uses selectedTimeSlot.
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
