/*
 * Holds the relative path of the vehicle list request as a constant.
 */
package com.telmera.selfinstall.network.vehicleList

object Endpoint{
    const val VEHICLE_LIST = "v1/vehicle/list"
}
