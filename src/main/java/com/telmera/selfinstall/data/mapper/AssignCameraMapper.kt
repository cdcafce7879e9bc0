package com.telmera.selfinstall.data.mapper

import com.telmera.selfinstall.domain.model.AssignCameraRequest
import com.telmera.selfinstall.domain.model.AssignCamerasDvrRequest
import com.telmera.selfinstall.network.service.evc.AssignCameraDto
import com.telmera.selfinstall.network.service.evc.AssignCamerasDvrDto

object AssignCameraMapper {

    /**
     * Renames fields for the wire format: the control unit ESN is sent as cameraId and the VTU ESN
     * as vtuImei.
     */
    fun AssignCameraRequest.toDto(): AssignCameraDto {
        return AssignCameraDto(
            controlUnitId = ctrlUnitId,
            assignedFunction = assignedFunction,
            channelNumber = channelNumber,
            cameraId = ctrlUnitEsn,
            vtuImei = vtuEsn,
            workTicketId = workTicketId,
            lineItemId = lineItemId,
            accountId = accountId
        )
    }

    /**
     * The VTU ESN goes out as cameraId; proInstaller stays null when no pro installer request is
     * present, reusing CameraSwapMapper's conversion otherwise.
     */
    fun AssignCamerasDvrRequest.toDto(): AssignCamerasDvrDto {
        return AssignCamerasDvrDto(
            vehicleTrackingId = vehicleId,
            vehicleLabel = vehicleLabel,
            cameraId = vtuEsn,
            proInstaller = proInstallerRequest?.let { with(CameraSwapMapper) { it.toDto() } }
        )
    }
}
