/*
 * Holds the date selection screen's state, with separate UI states for the whole screen and its
 * time-internal part; the nullable fields stay null until set.
 */
package com.telmera.ve.ui.screen.vodDateSelection

import com.telmera.ve.data.network.vod.deviceInfo.model.DeviceInfo
import com.telmera.ve.ui.model.UIStateForGenericScreen
import java.util.Calendar

data class VODDateSelectionState(
    val vehicleId: Int? = null,
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val timeInternalUIState: UIStateForGenericScreen = UIStateForGenericScreen.WaitingState,
    val deviceInfo: DeviceInfo? = null,
    val timeSlotSelected: Int? = null,
    val dateString: String? = null,
    var dateCalendar: Calendar = Calendar.getInstance(),
    val showEmptyPlotMessage: Boolean = false,
    val plots: List<Pair<Int, String>> = emptyList()
)
