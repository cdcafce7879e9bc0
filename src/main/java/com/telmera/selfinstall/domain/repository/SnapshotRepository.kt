/*
 * Fetches a snapshot for a control unit, optionally for one camera channel.
 */
package com.telmera.selfinstall.domain.repository

import com.telmera.selfinstall.domain.model.SnapshotResponse

interface SnapshotRepository {
    suspend fun getSnapshot(
        controlUnitDrid: String,
        cameraChannel: Int?,
    ): SnapshotResponse
}
