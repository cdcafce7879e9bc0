/*
 * Implements EvcRepository by converting between domain models and DTOs around EvcDataSource.
 * Requests pass through AssignCameraMapper's toDto before the call, and returned snapshot DTOs are
 * mapped to domain objects. Failures thrown by the data source propagate unchanged.
 */
package com.telmera.selfinstall.data.datasource.evc

import com.telmera.selfinstall.data.mapper.AssignCameraMapper
import com.telmera.selfinstall.data.mapper.SnapshotEvcResponseMapper
import com.telmera.selfinstall.domain.model.AssignCameraRequest
import com.telmera.selfinstall.domain.model.AssignCamerasDvrRequest
import com.telmera.selfinstall.domain.model.SnapshotEvcResponse
import com.telmera.selfinstall.domain.repository.EvcRepository

class EvcRepositoryImp(
    private val dataSource: EvcDataSource
) : EvcRepository {

    override suspend fun getSnapshotList(serialNumber: String, channelNumber: Int?): List<SnapshotEvcResponse> {
        // Mapping keeps list order and size, so an empty list stays empty.
        return dataSource.getSnapshotList(serialNumber, channelNumber).map { with(SnapshotEvcResponseMapper) { it.toDomain() } }
    }

    override suspend fun assignCamera(serialNumber: String, assignCameraRequest: AssignCameraRequest) {
        return dataSource.assignCamera(serialNumber, with(AssignCameraMapper) { assignCameraRequest.toDto() })
    }

    override suspend fun assignCamerasToDvr(
        serialNumber: String,
        assignCamerasDvrRequest: AssignCamerasDvrRequest
    ) {
        // The DVR request uses the same AssignCameraMapper as the single-camera request.
        return dataSource.assignCamerasToDvr(serialNumber, with(AssignCameraMapper) { assignCamerasDvrRequest.toDto() })
    }
}
