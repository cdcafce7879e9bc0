/*
 * Screen state holding the load status, the search text, the full fetched vehicle list and the
 * filtered list the screen shows.
 */
package com.telmera.ve.ui.screen.vodVehicleSelection

import com.telmera.ve.data.model.CategoryVehicle
import com.telmera.ve.ui.model.UIStateForGenericScreen

data class VODVehicleSelectionState(
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val searchedText: String = "",
    val listFromApi: MutableList<CategoryVehicle> = mutableListOf(),
    val listForUi: MutableList<CategoryVehicle> = mutableListOf(),
)
