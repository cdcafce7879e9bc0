/*
 * Fetches a vehicle's DeviceInfo over Retrofit and reports it through one of two callbacks. A
 * VodAPI client is built on each call, and the request is enqueued from the network executor.
 */
package com.telmera.ve.network.vod

import com.telmera.ve.AppExecutors
import com.telmera.ve.network.IRetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceInfoDataSource(
        private val retrofitImpl: IRetrofitClient,
        private val appExecutors: AppExecutors
) : IDeviceInfoDataSource {
    override fun getDeviceInfoForVehicle(
            vehicleId: Int,
            successHandler: (DeviceInfo) -> Unit,
            failureHandler: (Throwable) -> Unit
    ) {
        val deviceInfoClient = retrofitImpl.create(VodAPI::class.java)
        appExecutors.networkIO().execute {
            deviceInfoClient.getCameraInfoForVehicle(vehicleId).enqueue(object : Callback<DeviceInfo?> {
                override fun onResponse(call: Call<DeviceInfo?>, response: Response<DeviceInfo?>) {
                    // Retrofit calls onResponse for HTTP error codes too, and there the body is
                    // null. Such responses are routed to onFailure so the failure handler still
                    // runs.
                    response.body()?.let {
                        successHandler(it)
                    } ?: run {
                        onFailure(call, Throwable())
                    }
                }

                override fun onFailure(call: Call<DeviceInfo?>, t: Throwable) {
                    failureHandler(t)
                }
            })
        }
    }

}
