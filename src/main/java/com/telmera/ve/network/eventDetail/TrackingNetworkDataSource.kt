/*
 * Fetches an event's tracking data through Retrofit and reports it by callback. getEventTrackings
 * moves onto the network executor, creates the TrackingAPI service, and enqueues the call.
 * Retrofit then invokes onResponse or onFailure, and any response without a body is sent through
 * onFailure, so successHandler only ever receives a non-null TrackingResponse.
 */
package com.telmera.ve.network.eventDetail

import com.telmera.ve.AppExecutors
import com.telmera.ve.network.IRetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrackingNetworkDataSource(
    internal val retrofitImpl: IRetrofitClient,
    private val appExecutors: AppExecutors
) : ITrackingNetworkDataSource {

    override fun getEventTrackings(
        eventKey: String,
        successHandler: (TrackingResponse) -> Unit,
        failureHandler: (Throwable) -> Unit
    ) {
        // enqueue is asynchronous, so this task returns at once and the handlers run later from
        // Retrofit's callback.
        appExecutors.networkIO().execute {
            val call = retrofitImpl.create(TrackingAPI::class.java).getEventTrackings(eventKey)
            call.enqueue(object : Callback<TrackingResponse> {
                override fun onResponse(
                    call: Call<TrackingResponse>,
                    response: Response<TrackingResponse>
                ) {
                    // An empty body is reported as a failure
                    response.body()?.let {
                        successHandler.invoke(it)
                    } ?: run {
                        // Non-2xx responses also end up here, because Retrofit's body() is null
                        // for them, and the failure handler then gets a bare Throwable without the
                        // status code.
                        onFailure(call, Throwable())
                    }
                }

                override fun onFailure(call: Call<TrackingResponse>, t: Throwable) {
                    failureHandler.invoke(t)
                }
            })
        }
    }
}
