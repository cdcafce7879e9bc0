/*
 * Holds one vehicle's identifying text fields; every value is a non-null String.
 */
package com.telmera.selfinstall.ui.cp2.confirmation.components

data class ConfirmationVehicleDetail(
    val id: String,
    val name: String,
    val vin: String,
    val esn: String,
    val licensePlate: String,
    val make: String
)
