/*
 * Wraps the video and snapshot Retrofit APIs, building the needed one on each call and reducing
 * failures to null. Each method catches any exception, prints its stack trace and returns null, so
 * callers only ever see a result or null. The success tests differ: video requests need a non-null
 * body, snapshot reads need a non-empty list, and snapshot posts need only a 2xx status.
 */
package com.telmera.ve.data.network.vod.snapshots

import com.telmera.ve.data.model.vod.Snapshot
import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.eventDetail.videoNetwork.VideoAPI
import com.telmera.ve.data.network.vod.snapshots.model.VodVideoRequest

class VodSnapshotDataSource(val retrofitImpl: IRetrofitClient) : IVodSnapshotDataSource {

  override suspend fun postVodVideoRequest(vodVideoRequest: VodVideoRequest?): Any? {
    return try {
      val videoClient = retrofitImpl.create(VideoAPI::class.java)
      val response = videoClient.requestVodVideo(vodVideoRequest)
      if (response.isSuccessful && response.body() != null) {
        response.body()
      } else {
        null
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
      null
    }
  }

  override suspend fun getSnapshots(
    vehicleId: Int,
    startDate: String?,
    endDate: String?
  ): List<Snapshot>? {
    return try {
      val vodSnapshotsAPI = retrofitImpl.create(SnapshotsAPI::class.java)
      val response = vodSnapshotsAPI.getSnapshots(
        vehicleId,
        startDate,
        endDate
      )
      // An empty list is returned as null, so callers cannot tell "no snapshots" apart from a
      // failed call.
      if (response.isSuccessful && response.body().orEmpty().isNotEmpty()) {
        response.body()
      } else {
        null
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
      null
    }
  }

  override suspend fun postRequestVodSnapshots(
    vehicleId: Int,
    startDate: String?,
    endDate: String?
  ): Unit? {
    return try {
      val vodSnapshotsAPI = retrofitImpl.create(SnapshotsAPI::class.java)
      val response = vodSnapshotsAPI.postSnapshotRequest(
        vehicleId,
        startDate,
        endDate
      )
      // The body is not checked here; a 2xx response yields whatever body Retrofit produces for
      // Unit.
      if (response.isSuccessful) {
        response.body()
      } else {
        null
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
      null
    }
  }
}
