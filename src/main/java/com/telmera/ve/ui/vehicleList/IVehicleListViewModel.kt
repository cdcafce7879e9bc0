package com.telmera.ve.ui.vehicleList

import com.telmera.ve.model.Category
import com.telmera.ve.model.CategoryVehicle

/**
 * Contract for the vehicle list screen's view model, covering selection, loading by category and
 * search input.
 */
interface IVehicleListViewModel {
    /**
     * @param selectedVehicle provides the vehicle to be selected..
     */
    fun vehicleSelected(selectedVehicle: CategoryVehicle)

    /**
     * @param vehicle provides the vehicle to be deselected..
     */
    fun deselectedVehicle(vehicle: CategoryVehicle)

    /**
     * @param vehicles provides a selected vehicles list..
     * @param category provides a category of selected vehicles..
     */
    fun fetchVehicleListData(vehicles: IntArray, category: Category)

    /**
     * post the updated vehicle list to the caller..
     */
    fun postUpdatedList()

    /**
     * supply the current search input..
     */
    fun getInputSequence():CharSequence
}
