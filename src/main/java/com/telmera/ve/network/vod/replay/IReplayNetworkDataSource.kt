/*
 * Contract for fetching a vehicle's journey plots over a date range.
 */
package com.telmera.ve.network.vod.replay

import com.telmera.ve.model.vod.JourneyPlotTp

interface IReplayNetworkDataSource {
    suspend fun getActivityPlots(startDate: String, endDate: String, vehicleId: String): List<JourneyPlotTp>?

}
