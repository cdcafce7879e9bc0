package com.telmera.selfinstall.ui.kp2.installGuide

/**
 * Data passed into the "core" assignment request
 */
internal data class Kp2AssignmentRequest(
    val vehicleId: Long,
    val providerDeviceId: String,
    val controlUnitId: Int,
    val serialNumber: String = "",
    val isDfcCamera: Boolean = false
)
