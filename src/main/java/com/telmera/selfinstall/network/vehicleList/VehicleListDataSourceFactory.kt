/*
 * Supplies the paging library with a vehicle source on each create call. It resolves the source
 * through Koin, gives it the query request held by this factory, and publishes it so observers can
 * reach its paging status.
 */
package com.telmera.selfinstall.network.vehicleList

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Vehicle

import org.koin.core.component.get

class VehicleListDataSourceFactory(private val vehicleListQueryRequest: VehicleListQueryRequest) : DataSource.Factory<Int, Vehicle>(), VsiComponent {
    val vehicleListNetworkDataSourceLiveData = MutableLiveData<IVehicleListNetworkDataSource>()

    override fun create(): DataSource<Int, Vehicle> {
        val vehicleListNetworkDataSource = get<IVehicleListNetworkDataSource>()
        // Every source this factory creates gets the same request object, so offset and search
        // text written by one source are seen by the next.
        vehicleListNetworkDataSource.setVehicleListQueryRequest(vehicleListQueryRequest)
        // postValue is used because create may run on a background thread, where setValue is not
        // allowed.
        vehicleListNetworkDataSourceLiveData.postValue(vehicleListNetworkDataSource)
        return vehicleListNetworkDataSource
    }
}
