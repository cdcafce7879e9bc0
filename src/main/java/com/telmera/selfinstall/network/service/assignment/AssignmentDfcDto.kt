/*
 * Request body that identifies a control unit by id and serial number.
 */
package com.telmera.selfinstall.network.service.assignment

internal data class AssignmentDfcDto(
    val controlUnitId: Int,
    val serialNumber: String
)
