/*
 * Exposes the compatibility check as a domain repository by delegating straight to the data
 * source, so its offline failure and status-code rule pass through unchanged.
 */
package com.telmera.selfinstall.data.datasource.vdd

import com.telmera.selfinstall.domain.repository.VddCompatibilityCheckRepository

class VddCompatibilityCheckRepositoryImp(
    private val dataSource: VddCompatibilityCheckDataSource
) : VddCompatibilityCheckRepository {
    override suspend fun checkCompatibility(serialNumber: String, vehicleId: Long): Boolean =
        dataSource.checkCompatibility(serialNumber, vehicleId)
}
