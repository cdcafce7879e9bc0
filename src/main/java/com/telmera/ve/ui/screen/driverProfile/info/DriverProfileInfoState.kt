package com.telmera.ve.ui.screen.driverProfile.info

import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkDriver
import com.telmera.ve.ui.model.UIStateForGenericScreen

/**
 * A state for [DriverProfileInfoViewModel].
 * [uiState] defines which screen will be presented on the UI.
 * [driverId] - unique driverId. To launch a screen, a DriverId is required
 * [currentDriver] is declared as null. The data from the network may not be downloaded successfully.
 */
data class DriverProfileInfoState(
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val driverId: String = "",
    val currentDriver: DriverProfileNetworkDriver? = null
)
