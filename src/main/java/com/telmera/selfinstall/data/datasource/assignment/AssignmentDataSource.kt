/*
 * Sends vehicle and DFC assignment requests through AssignmentService and turns the HTTP status
 * into a Boolean. Both methods check connectivity first and throw Failure.NetworkConnection when
 * offline. A 409 throws Failure.DuplicateError, and any other status not listed returns false.
 */
package com.telmera.selfinstall.data.datasource.assignment

import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.network.service.assignment.AssignmentDfcDto
import com.telmera.selfinstall.network.service.assignment.AssignmentDto
import com.telmera.selfinstall.network.service.assignment.AssignmentService
import com.telmera.selfinstall.network.utils.ConnectivityCheck

internal class AssignmentDataSource constructor(
    private val connectivityCheck: ConnectivityCheck,
    private val assignmentService: AssignmentService
) {

    suspend fun makeAssignment(vehicleId: Long, providerDeviceId: String): Boolean {
        if (!connectivityCheck.isConnected()) throw Failure.NetworkConnection()
        val dto = AssignmentDto(vehicleId = vehicleId, providerDeviceId = providerDeviceId)
        val assignmentResponse = assignmentService.assign(dto)
        // Only 201 counts as success here; for example, a 204 returns false.
        return when (assignmentResponse.code()) {
            SUCCESSFUL_ASSIGNMENT -> true
            DUPLICATE_ASSIGNMENT -> throw Failure.DuplicateError()
            else -> false
        }
    }

    suspend fun makeDFCAssignment(controlUnitId: Int, serialNumber: String): Boolean {
        if (!connectivityCheck.isConnected()) throw Failure.NetworkConnection()
        val dfc = AssignmentDfcDto(controlUnitId = controlUnitId, serialNumber = serialNumber)
        val assignmentResponse = assignmentService.assignDFC(dfc)
        // Unlike makeAssignment, 204 also counts as success: 201 or 204 gives true, and 500 gives
        // false.
        return when (assignmentResponse.code()) {
            SUCCESSFUL_ASSIGNMENT -> true
            SUCCESSFUL_DFC_ASSIGNMENT -> true
            DUPLICATE_ASSIGNMENT -> throw Failure.DuplicateError()
            else -> false
        }
    }
}
