/*
 * Declares three calls: posting a video request, reading snapshots for a time range, and asking
 * the server to produce them, with null signalling failure.
 */
package com.telmera.ve.data.network.vod.snapshots

import com.telmera.ve.data.model.vod.Snapshot
import com.telmera.ve.data.network.vod.snapshots.model.VodVideoRequest

interface IVodSnapshotDataSource {
  suspend fun postVodVideoRequest(vodVideoRequest: VodVideoRequest?): Any?

  suspend fun getSnapshots(
    vehicleId: Int,
    startDate: String?,
    endDate: String?
  ): List<Snapshot>?

  suspend fun postRequestVodSnapshots(
    vehicleId: Int,
    startDate: String?,
    endDate: String?
  ): Unit?
}
