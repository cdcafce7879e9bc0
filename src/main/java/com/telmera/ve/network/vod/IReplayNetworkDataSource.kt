/*
 * Contract for loading a vehicle's journey plots between two dates, reported through callbacks.
 */
package com.telmera.ve.network.vod

import com.telmera.ve.model.vod.JourneyPlotTp

interface IReplayNetworkDataSource {
    fun getActivityPlots(startDate: String, endDate: String, vehicleId: String, successHandler: (List<JourneyPlotTp>) -> Unit, failureHandler: (Throwable) -> Unit)
}
