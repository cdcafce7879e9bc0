/*
 * Converts camera-swap requests to DTOs and swap responses back to domain objects. The
 * ProInstallerRequest conversion is public so that AssignCameraMapper can reuse it.
 */
package com.telmera.selfinstall.data.mapper

import com.telmera.selfinstall.domain.model.CameraSwapRequest
import com.telmera.selfinstall.domain.model.CameraSwapResponse
import com.telmera.selfinstall.domain.model.ProInstallerRequest
import com.telmera.selfinstall.network.service.swap.CameraSwapDto
import com.telmera.selfinstall.network.service.swap.CameraSwapResponseDto
import com.telmera.selfinstall.network.service.swap.ProInstallerDto

object CameraSwapMapper {

    fun CameraSwapRequest.toDto(): CameraSwapDto {
        return CameraSwapDto(
            installedCameraEsn = installedCameraEsn,
            cameraSwapEsn = cameraSwapEsn,
            vehicleImei = vehicleImei,
            proInstaller = proInstallerRequest?.run { toDto() }
        )
    }

    fun ProInstallerRequest.toDto(): ProInstallerDto {
        return ProInstallerDto(
            workTicketId = workTicketId,
            lineItemId = lineItemId
        )
    }

    fun CameraSwapResponseDto.toDomain(): CameraSwapResponse {
        return CameraSwapResponse(
            isSuccess = swapSuccess && superLibraSuccess,
            message = message
        )
    }
}
