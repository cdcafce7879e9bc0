/*
 * Converts camera-assignment domain requests into the network DTOs sent to the service, copying
 * fields one to one. The DVR variant reuses the ProInstallerRequest conversion from
 * CameraSwapMapper, so both flows share one pro-installer payload shape.
 */
package com.telmera.selfinstall.data.mapper

import com.telmera.selfinstall.domain.model.AssignCameraRequest
import com.telmera.selfinstall.domain.model.AssignCamerasDvrRequest
import com.telmera.selfinstall.network.service.evc.AssignCameraDto
import com.telmera.selfinstall.network.service.evc.AssignCamerasDvrDto

object AssignCameraMapper {

    fun AssignCameraRequest.toDto(): AssignCameraDto {
        return AssignCameraDto(
            ctrlUnitId = ctrlUnitId,
            assignedFunction = assignedFunction,
            channelNumber = channelNumber,
            ctrlUnitEsn = ctrlUnitEsn,
            vtuEsn = vtuEsn,
            workTicketId = workTicketId,
            lineItemId = lineItemId,
            accountId = accountId
        )
    }

    fun AssignCamerasDvrRequest.toDto(): AssignCamerasDvrDto {
        return AssignCamerasDvrDto(
            vehicleId = vehicleId,
            vehicleLabel = vehicleLabel,
            vtuEsn = vtuEsn,
            proInstaller = proInstallerRequest?.let { with(CameraSwapMapper) { it.toDto() } }
        )
    }
}
