/*
 * Fetches a vehicle's journey plots between two times; null means none were obtained.
 */
package com.telmera.ve.data.network.vod.replay

import com.telmera.ve.data.model.vod.JourneyPlotTp

interface IReplayNetworkDataSource {
  suspend fun getActivityPlots(
    startDate: String?,
    endDate: String?,
    vehicleId: String?
  ): List<JourneyPlotTp>?
}
