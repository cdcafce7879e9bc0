/*
 * Converts domain Vehicle objects into list item UI models. Blank text fields for client id,
 * label, VIN, IMEI and registration number become null, so the UI sees only null or non-blank
 * text. Year, make and model pass through as they are.
 */
package com.telmera.selfinstall.ui.vehicleList

import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.ui.vehiclelist.VehicleItemUiModel

fun Vehicle.toUiModel(): VehicleItemUiModel {
    return VehicleItemUiModel(
        vehicleId = vehicleId,
        clientVehicleId = clientVehicleId?.takeIf { it.isNotBlank() },
        label = label.takeIf { it.isNotBlank() },
        vin = vin.takeIf { it.isNotBlank() },
        imei = imei.toString().takeIf { it.isNotBlank() },
        registrationNumber = registrationNumber.takeIf { it.isNotBlank() },
        year = year,
        make = make,
        model = model
    )
}

/**
 * Keeps the input order and size, so an empty list gives an empty list.
 */
fun List<Vehicle>.toUiModel(): List<VehicleItemUiModel> {
    return map { it.toUiModel() }
}
