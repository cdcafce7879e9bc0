/*
 * Turns a DeviceTypeDto into a DeviceType by parsing its installation-flow string into a
 * DeviceInstallFlow.
 */
package com.telmera.selfinstall.data.mapper

import com.telmera.selfinstall.domain.model.DeviceInstallFlow
import com.telmera.selfinstall.domain.model.DeviceType
import com.telmera.selfinstall.network.service.device.DeviceTypeDto

object DeviceTypeMapper {
    fun DeviceTypeDto.toDomain(): DeviceType {
        val deviceInstallFlow = toInstallFlow(deviceInstallationFlow)
        return DeviceType(deviceInstallationFlow = deviceInstallFlow)
    }

    /**
     * Matching is exact and case-sensitive. Unlike the lenient parser in CameraMapper, which
     * returns Unknown, any other string throws IllegalArgumentException, so callers must handle
     * that exception when the server sends a value not listed here.
     */
    private fun toInstallFlow(installFlow: String): DeviceInstallFlow {
        return when (installFlow) {
            "DriverFacingCamera" -> DeviceInstallFlow.DriverFacingCamera
            "DualCamera" -> DeviceInstallFlow.DualCamera
            "RoadFacingCamera" -> DeviceInstallFlow.RoadFacingCamera
            "DigitalVideoRecorder" -> DeviceInstallFlow.DigitalVideoRecorder
            "Monitor" -> DeviceInstallFlow.Monitor
            "DigitalVideoRecorderCamera" -> DeviceInstallFlow.DigitalVideoRecorderCamera
            else -> throw IllegalArgumentException("Unknown device installation flow: $installFlow")
        }
    }
}
