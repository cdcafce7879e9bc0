/*
 * Fetches one page of vehicle list records (offset, record count, search text) through two
 * injected network services, using the call handling inherited from DataSource. The three methods
 * differ only in which service they call and the fourth argument they pass. Each error lambda
 * returns null for HTTP 404, which the trailing elvis turns into Failure.NotFound.
 */
package com.telmera.selfinstall.data.datasource.vehicleList

import com.telmera.selfinstall.data.util.DataSource
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.network.service.vehicleList.VehicleListDto
import com.telmera.selfinstall.network.service.vehicleList.VehicleListService
import com.telmera.selfinstall.network.service.vehicleList.VehicleListSupportService
import com.telmera.selfinstall.network.utils.ConnectivityCheck
import javax.net.ssl.HttpsURLConnection

/**
 * The connectivity check is handed straight to DataSource and not kept here.
 */
class VehicleListDataSource(
    connectivityCheck: ConnectivityCheck,
    private val vehicleListService: VehicleListService,
    private val vehicleSupportAPI: VehicleListSupportService
) : DataSource(connectivityCheck) {

    suspend fun fetchVehicleListDvr(
        offset: Int,
        numRecords: Int,
        searchBy: String
    ): VehicleListDto {
        // Calls the support service, not vehicleListService, with a fixed type string as the
        // fourth argument.
        return handleApiCall(apiCall = {
            vehicleSupportAPI.getDvrVehicleList(
                offset,
                numRecords,
                searchBy,
                "DigitalVideoRecorder"
            )
        }) { code, errorBody ->
            when (code) {
                // A 404 is not thrown here; returning null lets the elvis at the end raise
                // Failure.NotFound instead.
                HttpsURLConnection.HTTP_NOT_FOUND -> {
                    null
                }

                else -> {
                    // Any other status code becomes UnknownError; a null error body gives a null
                    // message.
                    throw Failure.UnknownError(errorBody?.string())
                }
            }
        } ?: throw Failure.NotFound()
    }

    suspend fun fetchVehicleList(
        offset: Int,
        numRecords: Int,
        searchBy: String
    ): VehicleListDto {
        // Same flow as the DVR call, but through vehicleListService with null as the fourth
        // argument.
        return handleApiCall(
            apiCall = {
                vehicleListService.getVehicleList(
                    offset,
                    numRecords,
                    searchBy,
                    null
                )
            }
        ) { code, errorBody ->
            when (code) {
                HttpsURLConnection.HTTP_NOT_FOUND -> {
                    null
                }

                else -> {
                    throw Failure.UnknownError(errorBody?.string())
                }
            }
        } ?: throw Failure.NotFound()
    }

    suspend fun fetchVehicleListKp2DFC(
        offset: Int,
        numRecords: Int,
        searchBy: String
    ): VehicleListDto {
        // Identical to fetchVehicleList except that KP2_DFC_ADDON_CAMERA_MODEL replaces null.
        return handleApiCall(
            apiCall = {
                vehicleListService.getVehicleList(
                    offset,
                    numRecords,
                    searchBy,
                    KP2_DFC_ADDON_CAMERA_MODEL
                )
            }
        ) { code, errorBody ->
            when (code) {
                HttpsURLConnection.HTTP_NOT_FOUND -> {
                    null
                }

                else -> {
                    throw Failure.UnknownError(errorBody?.string())
                }
            }
        } ?: throw Failure.NotFound()
    }
}
