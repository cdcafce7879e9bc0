/*
 * Assigns a provider device to a vehicle, or a serial number to a control unit, reporting success.
 */
package com.telmera.selfinstall.domain.repository

interface AssignmentRepository {
    suspend fun makeAssignment(
        vehicleId: Long,
        providerDeviceId: String,
    ): Boolean

    suspend fun makeDFCAssignment(
        controlUnitId: Int,
        serialNumber: String,
    ): Boolean
}
