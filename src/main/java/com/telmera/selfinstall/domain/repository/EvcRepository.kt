/*
 * Assigns cameras by serial number, either singly or to a DVR, and lists snapshots for a serial
 * number.
 */
package com.telmera.selfinstall.domain.repository

import com.telmera.selfinstall.domain.model.AssignCameraRequest
import com.telmera.selfinstall.domain.model.AssignCamerasDvrRequest
import com.telmera.selfinstall.domain.model.SnapshotEvcResponse

interface EvcRepository {
    suspend fun assignCamera(
        serialNumber: String,
        assignCameraRequest: AssignCameraRequest,
    )

    suspend fun assignCamerasToDvr(
        serialNumber: String,
        assignCamerasDvrRequest: AssignCamerasDvrRequest,
    )

    /**
     * Omitting channelNumber passes null; implementations decide what a null channel filter
     * returns.
     */
    suspend fun getSnapshotList(
        serialNumber: String,
        channelNumber: Int? = null,
    ): List<SnapshotEvcResponse>
}
