package com.telmera.selfinstall.ui.vehiclelist

/**
 * One row of the vehicle list, mapped from a Vehicle by toUiModel; blank texts are held as null.
 */
data class VehicleItemUiModel(
    val vehicleId: Long = 0,
    val clientVehicleId: String? = null,
    val label: String? = null,
    val vin: String? = null,
    val imei: String? = null,
    val registrationNumber: String? = null,
    val year: Int? = null,
    val make: String? = null,
    val model: String? = null,
) {
    /** "2024 BMW MODEL 3" from the parts present; blank when none is. */
    val yearMakeModelLabel: String
        get() = listOfNotNull(year?.toString(), make, model).filter { it.isNotBlank() }.joinToString(" ")
}
