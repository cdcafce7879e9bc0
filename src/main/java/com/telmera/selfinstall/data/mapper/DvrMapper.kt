/*
 * Maps a DvrDto, together with its optional vehicle and its connected cameras, into the domain
 * Dvr. The nested converters are private, so they are used only on this path, and status strings
 * collapse into a two-state enum.
 */
package com.telmera.selfinstall.data.mapper

import com.telmera.selfinstall.domain.model.Dvr
import com.telmera.selfinstall.domain.model.DvrCamera
import com.telmera.selfinstall.domain.model.DvrStatus
import com.telmera.selfinstall.domain.model.DvrVehicle
import com.telmera.selfinstall.network.service.device.DvrCameraDto
import com.telmera.selfinstall.network.service.device.DvrDto
import com.telmera.selfinstall.network.service.device.DvrVehicleDto

object DvrMapper {
    fun DvrDto.toDomain(): Dvr {
        return Dvr(
            controlUnitId = controlUnitId,
            serialNumber = serialNumber,
            imei = imei,
            status = toDvrStatus(status),
            vehicle = vehicle?.toDomain(),
            cameras = cameras.map { it.toDomain() },
        )
    }

    private fun DvrVehicleDto.toDomain(): DvrVehicle {
        return DvrVehicle(
            vehicleId = vehicleId,
            vehicleTrackingId = vehicleTrackingId
        )
    }

    /**
     * Maps one camera connected to the DVR.
     */
    private fun DvrCameraDto.toDomain(): DvrCamera {
        return DvrCamera(
            serialNumber = serialNumber,
            channelNumber = channelNumber,
            assignedFunction = assignedFunction,
            cameraFunction = cameraFunction
        )
    }

    /**
     * Only the exact string "Online" maps to Online; any other value, including "online" in lower
     * case, becomes Offline.
     */
    private fun toDvrStatus(status: String): DvrStatus {
        return when (status) {
            "Online" -> DvrStatus.Online
            else -> DvrStatus.Offline
        }
    }
}
