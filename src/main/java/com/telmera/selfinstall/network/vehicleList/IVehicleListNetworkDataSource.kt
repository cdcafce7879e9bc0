/*
 * Declares a positional paging source of vehicles that also publishes its paging status and takes
 * a query request and new search text.
 */
package com.telmera.selfinstall.network.vehicleList

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource

import com.telmera.selfinstall.model.Vehicle

abstract class IVehicleListNetworkDataSource : PositionalDataSource<Vehicle>() {
    abstract var pagingResult : MutableLiveData<PagingResult>
    abstract fun setVehicleListQueryRequest( request: VehicleListQueryRequest)
    abstract fun updateSearchQuery( searchBy : String)
}
