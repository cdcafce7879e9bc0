/*
 * Serializable holder for a driver's name, email and phone, each nullable and defaulting to null,
 * so fields missing from decoded JSON stay null.
 */
package com.telmera.ve.data.network.driverProfile.model

import kotlinx.serialization.Serializable

@Serializable
data class DriverProfileNetworkDriver(
    var name: String? = null,
    var emailAddress: String? = null,
    var phoneNumber: String? = null,
)
