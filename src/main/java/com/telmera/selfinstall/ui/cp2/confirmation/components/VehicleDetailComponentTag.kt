/*
 * String tags for the vehicle, RFC and DFC parts of the confirmation view. Each value is distinct,
 * so one tag picks out one element.
 */
package com.telmera.selfinstall.ui.cp2.confirmation.components

object VehicleDetailComponentTag {
    const val VEHICLE_NAME = "vehicleName"
    const val VEHICLE_IMAGE = "vehicleImage"
    const val RFC_SERIAL_NUMBER = "rfcSerialNumber"
    const val RFC_PAIR_IMAGE = "rfcPairImage"
    const val RFC_IMAGE = "rfcImage"
    const val DFC_SERIAL_NUMBER = "dfcSerialNumber"
    const val DFC_PAIR_IMAGE = "dfcPairImage"
    const val DFC_IMAGE = "dfcImage"
}
