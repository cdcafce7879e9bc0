/*
 * Holds what the driver-profile screen shows: the load phase, the driver id being shown, and the
 * fetched driver and weekly safety score, both null until a load succeeds.
 */
package com.telmera.ve.ui.screen.driverProfile.profile

import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkDriver
import com.telmera.ve.data.network.driverProfile.model.DriverProfileSafetyScoreWeek
import com.telmera.ve.ui.model.UIStateForGenericScreen

data class DriverProfileState(
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val driverId: String = "",
    val currentDriver: DriverProfileNetworkDriver? = null,
    val safetyScoreData: DriverProfileSafetyScoreWeek? = null
)
