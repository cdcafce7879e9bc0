/*
 * Loads a vehicle's journey plots through VodFacadeReplayAPI and hands them to callbacks, logging
 * each failure with Timber. The request is enqueued on the calling thread.
 */
package com.telmera.ve.network.vod

import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.network.IRetrofitClient
import org.koin.core.KoinComponent
import org.koin.core.get
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ReplayNetworkDataSource : IReplayNetworkDataSource, KoinComponent {

    /**
     * Resolved from Koin when the object is built, so IRetrofitClient must already be registered
     * at that point.
     */
    private val retrofitImpl: IRetrofitClient = get()

    override fun getActivityPlots(startDate: String, endDate: String, vehicleId: String, successHandler: (List<JourneyPlotTp>) -> Unit, failureHandler: (Throwable) -> Unit) {
        val replayClient = retrofitImpl.create(VodFacadeReplayAPI::class.java)
        replayClient.getActivityPlots(vehicleId, startDate, false, endDate).enqueue(object : Callback<List<JourneyPlotTp>?> {
            override fun onResponse(call: Call<List<JourneyPlotTp>?>, response: Response<List<JourneyPlotTp>?>) {
                response.body()?.let {
                    successHandler(it)
                } ?: run {
                    // A missing body becomes a NullPointerException, so it is logged and reported
                    // like any other failure. An empty list still counts as success.
                    onFailure(call, NullPointerException())
                }
            }

            override fun onFailure(call: Call<List<JourneyPlotTp>?>, t: Throwable) {
                Timber.e(t)
                failureHandler(t)
            }
        })
    }
}
