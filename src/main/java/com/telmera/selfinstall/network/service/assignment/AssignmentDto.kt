/*
 * Request body that links a vehicle id to a provider device id.
 */
package com.telmera.selfinstall.network.service.assignment

internal data class AssignmentDto(val vehicleId: Long, val providerDeviceId: String)
