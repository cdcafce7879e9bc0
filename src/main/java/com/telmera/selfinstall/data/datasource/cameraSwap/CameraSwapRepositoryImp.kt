/*
 * Implements CameraSwapRepository on top of CameraSwapDataSource. Domain models become the data
 * source's arguments, and DTO results are mapped back through mapper objects. Exceptions from the
 * data source are not caught here.
 */
package com.telmera.selfinstall.data.datasource.cameraSwap

import com.telmera.selfinstall.data.mapper.CameraSwapMapper
import com.telmera.selfinstall.data.mapper.ValidateSwapMapper
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.CameraSwapRequest
import com.telmera.selfinstall.domain.model.CameraSwapResponse
import com.telmera.selfinstall.domain.model.ValidateSwap
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.repository.CameraSwapRepository

class CameraSwapRepositoryImp(
    private val dataSource: CameraSwapDataSource
) : CameraSwapRepository {
    override suspend fun checkSwappable(
        installedCamera: Camera,
        newCamera: Camera,
        vehicle: Vehicle
    ): ValidateSwap {
        return with(ValidateSwapMapper) {
            // Only the two cameras' serial numbers and the vehicle's IMEI are sent. No other
            // Camera or Vehicle field affects the check.
            dataSource.checkSwappable(installedCamera.serialNumber, newCamera.serialNumber, vehicle.imei).toDomain()
        }
    }

    override suspend fun swapCamera(cameraSwapRequest: CameraSwapRequest): CameraSwapResponse {
        return with(CameraSwapMapper) {
            dataSource.swapCamera(cameraSwapRequest.toDto()).toDomain()
        }
    }
}
