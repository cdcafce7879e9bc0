/*
 * Implements DeviceRepository by fetching DTOs from DeviceDataSource and converting them to domain
 * models with the matching mapper object. Failures thrown by the data source, such as
 * Failure.NotFound or Failure.UnknownError, reach callers unchanged.
 */
package com.telmera.selfinstall.data.datasource.device

import com.telmera.selfinstall.data.mapper.CameraMapper
import com.telmera.selfinstall.data.mapper.DeviceTypeMapper
import com.telmera.selfinstall.data.mapper.DvrMapper
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.DeviceType
import com.telmera.selfinstall.domain.model.Dvr
import com.telmera.selfinstall.domain.repository.DeviceRepository

class DeviceRepositoryImp(
    private val dataSource: DeviceDataSource
) : DeviceRepository {
    override suspend fun getCamera(serialNumber: String): Camera {
        val cameraDto = dataSource.getCamera(serialNumber)
        // The camera mapper also receives the requested serial number, which the device-type and
        // DVR mappers are not given.
        return with(CameraMapper) { cameraDto.toDomain(serialNumber) }
    }

    override suspend fun getDeviceType(serialNumber: String): DeviceType {
        val dto = dataSource.getDeviceType(serialNumber)
        return with(DeviceTypeMapper) { dto.toDomain() }
    }

    override suspend fun getDvr(serialNumber: String): Dvr {
        val dto = dataSource.getDvr(serialNumber)
        return with(DvrMapper) { dto.toDomain() }
    }
}
