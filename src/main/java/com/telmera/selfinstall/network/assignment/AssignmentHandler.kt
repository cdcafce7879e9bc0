/*
 * Turns assignment arguments into request bodies and hands them to AssignmentAPI, returning its
 * Retrofit response untouched so callers check the status themselves; no state is kept between
 * calls.
 */
package com.telmera.selfinstall.network.assignment

import com.telmera.selfinstall.di.VsiComponent
import retrofit2.Response

internal class AssignmentHandler(private val assignmentAPI: AssignmentAPI) :
    IAssignmentHandler, VsiComponent {
    override suspend fun makeAssignment(
        vehicleId: Long,
        providerDeviceId: String
    ): Response<Void> {
        return assignmentAPI.assign(
            AssignmentRequest(
                vehicleId,
                providerDeviceId,
            )
        )
    }

    /**
     * Same pattern as makeAssignment, keyed by control unit id and serial number instead.
     */
    override suspend fun makeDFCAssignment(controlUnitId: Int, serialNumber: String): Response<Void> {
        return assignmentAPI.assignDFC(
            DFCAssignmentRequest(
                controlUnitId,
                serialNumber
            )
        )
    }
}
