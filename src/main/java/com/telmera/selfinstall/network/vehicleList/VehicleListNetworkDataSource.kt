/*
 * Loads pages of vehicles from the API for a positional paged list. Each load runs in a coroutine
 * on the network executor and reports its outcome through the pagingResult LiveData. loadInitial
 * reads from offset zero and reports an empty list or an HTTP 404 as an empty result. loadRange
 * reads from the requested start and reports a 404 as the end of the pages.
 * setVehicleListQueryRequest must be called before any load, because both loads write the
 * request's offset and size and read its search text and camera model.
 */
package com.telmera.selfinstall.network.vehicleList

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource

import com.telmera.selfinstall.AppExecutors
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Vehicle

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import retrofit2.HttpException

class VehicleListNetworkDataSource(private val vehicleListAPI: VehicleListAPI,private val appExecutors: AppExecutors) : IVehicleListNetworkDataSource(),
    VsiComponent, CoroutineScope {

    /**
     * Reading this before setVehicleListQueryRequest throws UninitializedPropertyAccessException.
     */
    private lateinit var vehicleListQueryRequest : VehicleListQueryRequest
    private val job = Job()
    /**
     * Coroutines started here are children of job; each load swaps the Main dispatcher for the
     * network executor's dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override var pagingResult = MutableLiveData<PagingResult>()

    override fun setVehicleListQueryRequest(request: VehicleListQueryRequest) {
        this.vehicleListQueryRequest = request
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Vehicle>) {
        val dispatcher = appExecutors.networkIO().asCoroutineDispatcher()
        vehicleListQueryRequest.offset = 0
        vehicleListQueryRequest.numberOfRecords = params.requestedLoadSize
        launch(dispatcher) {
            try {
                val vehicleList : VehicleListResponse = vehicleListAPI.getVehicleList(0,
                    params.requestedLoadSize,vehicleListQueryRequest.searchBy,vehicleListQueryRequest.cameraModel)
                if(vehicleList.vehicles.isNotEmpty()) {
                    // The first page is placed at position 0 with no total count, so later pages
                    // come through loadRange as the list is scrolled.
                    callback.onResult(vehicleList.vehicles, 0)
                    updatePagingState(PagingResult.COMPLETE_WITH_RESULT )
                }else if(vehicleList.vehicles.isEmpty()){
                    updatePagingState(PagingResult.COMPLETE_EMPTY)
                }
            }catch (e:Exception){
                // On the first page, a 404 means the query matched no vehicles.
                if (e is HttpException && e.code() == 404)
                    updatePagingState(PagingResult.COMPLETE_EMPTY)
                else
                    updatePagingState(PagingResult.ERROR )
            }
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Vehicle>) {
        val dispatcher = appExecutors.networkIO().asCoroutineDispatcher()
        // For example, startPosition 40 and loadSize 20 request 20 records from offset 40.
        vehicleListQueryRequest.offset = params.startPosition
        vehicleListQueryRequest.numberOfRecords = params.loadSize
        launch(dispatcher) {
            try {
                val vehicleList : VehicleListResponse = vehicleListAPI.getVehicleList(params.startPosition,params.loadSize,vehicleListQueryRequest.searchBy,vehicleListQueryRequest.cameraModel)
                // An empty later page is still passed on and reported as having results; only a
                // 404 marks the end.
                callback.onResult(vehicleList.vehicles)
                updatePagingState(PagingResult.COMPLETE_WITH_RESULT )
            }catch (e:Exception){
                if (e is HttpException && e.code() == 404)
                    updatePagingState(PagingResult.COMPLETE_END_OF_PAGE)
                else
                    updatePagingState(PagingResult.ERROR )
            }
        }
    }

    private fun updatePagingState(pagingResultEnum: PagingResult) {
        // postValue is needed because this is called on the network thread.
        this.pagingResult.postValue(pagingResultEnum)
    }

    override fun updateSearchQuery(searchBy: String) {
        // This only changes the stored text, which the next load sends; pages already loaded are
        // not fetched again here.
        this.vehicleListQueryRequest.searchBy = searchBy
    }


}
