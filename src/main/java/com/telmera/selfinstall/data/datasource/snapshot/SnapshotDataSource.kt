/*
 * Fetches the snapshot URLs for one control unit and camera channel through the service, using
 * error handling inherited from DataSource. A 404 ends in Failure.NotFound, and any other error
 * code ends in Failure.UnknownError.
 */
package com.telmera.selfinstall.data.datasource.snapshot

import com.telmera.selfinstall.data.util.DataSource
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.network.service.snapshot.SnapshotResponseDto
import com.telmera.selfinstall.network.service.snapshot.SnapshotService
import com.telmera.selfinstall.network.utils.ConnectivityCheck

class SnapshotDataSource(
    connectivityCheck: ConnectivityCheck,
    private val snapshotService: SnapshotService
) : DataSource(connectivityCheck) {
    suspend fun getSnapshot(
        controlUnitDrid: String,
        cameraChannel: String
    ): SnapshotResponseDto {
        // Whenever handleApiCall returns null, such as the null from the 404 branch, the elvis at
        // the end turns it into Failure.NotFound.
        return handleApiCall(
            {
                snapshotService.getSnapshot(controlUnitDrid, cameraChannel)
            },
            { code: Int, errorBody ->
                // A 404 yields no snapshot, which is reported as NotFound below
                if (code != 404) {
                    // The message is the error body's text, or null when there is no body.
                    throw Failure.UnknownError(errorBody?.string())
                }
                null
            }
        ) ?: throw Failure.NotFound()
    }

}
