/*
 * Implements AssignmentRepository by forwarding each call unchanged to AssignmentDataSource, so
 * its offline and duplicate exceptions reach callers and its Boolean results pass through as they
 * are.
 */
package com.telmera.selfinstall.data.datasource.assignment

import com.telmera.selfinstall.domain.repository.AssignmentRepository

internal class AssignmentRepositoryImp(private val dataSource: AssignmentDataSource) :
    AssignmentRepository {
    override suspend fun makeAssignment(vehicleId: Long, providerDeviceId: String): Boolean =
        dataSource.makeAssignment(vehicleId, providerDeviceId)
    override suspend fun makeDFCAssignment(controlUnitId: Int, serialNumber: String): Boolean =
        dataSource.makeDFCAssignment(controlUnitId, serialNumber)
}
