/*
 * Adapts the snapshot data source to the domain repository and maps its DTO into a
 * SnapshotResponse.
 */
package com.telmera.selfinstall.data.datasource.snapshot

import com.telmera.selfinstall.domain.model.SnapshotResponse
import com.telmera.selfinstall.domain.repository.SnapshotRepository

class SnapshotRepositoryImp(
    private val dataSource: SnapshotDataSource
) : SnapshotRepository {
    override suspend fun getSnapshot(
        controlUnitDrid: String,
        cameraChannel: Int?
    ): SnapshotResponse {
        val dto = dataSource.getSnapshot(
            controlUnitDrid,
            cameraChannel.toString()
        )
        // A missing URL list becomes an empty list, so the result never holds null.
        return SnapshotResponse(dto.urlList ?: emptyList())
    }
}
