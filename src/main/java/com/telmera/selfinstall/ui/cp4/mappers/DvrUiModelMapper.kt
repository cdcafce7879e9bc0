/*
 * Turns a domain Dvr into the DvrUiModel the screen shows: the serial number is copied, the status
 * is mapped one-to-one, and each camera's string codes become enum values. Unknown or null codes
 * fall back to a default rather than failing.
 */
package com.telmera.selfinstall.ui.cp4.mappers

import com.telmera.selfinstall.domain.model.Dvr
import com.telmera.selfinstall.domain.model.DvrCamera
import com.telmera.selfinstall.domain.model.DvrStatus
import com.telmera.selfinstall.ui.cp4.models.AssignedFunction
import com.telmera.selfinstall.ui.cp4.models.CameraFunction
import com.telmera.selfinstall.ui.cp4.models.DvrCameraUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrUiStatus

internal object DvrUiModelMapper {
    fun mapToUiModel(dvr: Dvr): DvrUiModel = DvrUiModel(
        dvrSerialNumber = dvr.serialNumber,
        status = dvr.status.mapToUiStatus(),
        cameras = dvr.cameras.mapToUiDvrCameras(),
    )

    /**
     * Returns a copy marked Online when the predicate holds, otherwise the same instance
     * unchanged.
     */
    fun Dvr.forceOnlineIf(predicate: () -> Boolean): Dvr {
        return if (predicate()) copy(status = DvrStatus.Online) else this
    }

    fun DvrStatus.mapToUiStatus() = when (this) {
        DvrStatus.Offline -> DvrUiStatus.OFFLINE
        DvrStatus.Online -> DvrUiStatus.ONLINE
    }

    private fun List<DvrCamera>.mapToUiDvrCameras() = map {
        DvrCameraUiModel(
            esn = it.serialNumber,
            channelNumber = it.channelNumber,
            assignedFunction = mapAssignedFunction(it.assignedFunction),
            cameraFunction = mapCameraFunction(it.cameraFunction),
        )
    }

    /**
     * Any string outside the five known codes, including null or different casing such as "rear",
     * maps to UNSET, which has no position text.
     */
    private fun mapAssignedFunction(assignedFunction: String?): AssignedFunction = when (assignedFunction) {
        "DRIVER_SIDE" -> AssignedFunction.DRIVER_SIDE
        "PASSENGER_SIDE" -> AssignedFunction.PASSENGER_SIDE
        "CARGO" -> AssignedFunction.CARGO
        "REAR" -> AssignedFunction.REAR
        "OTHER" -> AssignedFunction.OTHER
        else -> AssignedFunction.UNSET
    }

    /**
     * Only SIDE and CARGO are matched, so null or any other value becomes REAR.
     */
    private fun mapCameraFunction(cameraFunction: String?): CameraFunction = when (cameraFunction) {
        "SIDE" -> CameraFunction.SIDE
        "CARGO" -> CameraFunction.CARGO
        else -> CameraFunction.REAR
    }
}
