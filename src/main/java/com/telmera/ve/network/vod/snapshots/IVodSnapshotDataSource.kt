package com.telmera.ve.network.vod.snapshots

import com.telmera.ve.model.vod.Snapshot
import com.telmera.ve.network.vod.snapshots.model.VodVideoRequest

/**
 * Vehicle ids are Int here, unlike the String id used for replay plots. postVodVideoRequest
 * returns Any?, so callers must check the result's type themselves.
 */
interface IVodSnapshotDataSource {

    /**
     * Retrieves Cameras facade api for vehicle
     *
     * @param vehicleId  Vehicle Id
     * @param startDate  filter to get from date
     * @param endDate    filter to get to date
     * @return  List of Snapshot (optional)
     */
    suspend fun getSnapshots(vehicleId: Int, startDate: String, endDate: String): List<Snapshot>?

    /**
     * request Vod Snapshots for vehicle
     *
     * @param vehicleId  Vehicle Id
     * @param startDate  filter to get from date
     * @param endDate    filter to get to date
     */
    suspend fun postRequestVodSnapshots(vehicleId: Int, startDate: String, endDate: String)

    /**
     * Process an sdc api request. It can be: video, freeze frame, or snapshot request.
     *
     * @param vodVideoRequest a [VodVideoRequest]
     */
    suspend fun postVodVideoRequest(vodVideoRequest: VodVideoRequest): Any?
}
