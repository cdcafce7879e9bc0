/*
 * Fetches a snapshot for a control unit and camera channel from the API and returns the response
 * body, throwing NullPointerException if the body is null.
 */
package com.telmera.selfinstall.network.snapshot

import com.telmera.selfinstall.di.VsiComponent

class SnapshotRetriever(
    private val snapshotAPI: SnapshotAPI
) : ISnapshotRetriever, VsiComponent {
    override suspend fun getSnapshot(controlUnitDrid: String, cameraChannel: String): SnapshotResponse {
        return snapshotAPI.getSnapshot(controlUnitDrid, cameraChannel).body()!!
    }
}
