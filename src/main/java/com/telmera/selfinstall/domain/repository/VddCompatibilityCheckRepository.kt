/*
 * Asks whether a serial-numbered device is compatible with a given vehicle.
 */
package com.telmera.selfinstall.domain.repository

interface VddCompatibilityCheckRepository {
    suspend fun checkCompatibility(serialNumber: String, vehicleId: Long): Boolean
}
