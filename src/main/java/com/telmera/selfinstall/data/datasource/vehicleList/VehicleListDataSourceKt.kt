/*
 * Holds the model value that fetchVehicleListKp2DFC passes to the service.
 */
@file:JvmName("VehicleListDataSourceKt")

package com.telmera.selfinstall.data.datasource.vehicleList

const val KP2_DFC_ADDON_CAMERA_MODEL = "kp2"
