/*
 * Retrofit interface for three device lookups. Each is a suspend GET whose path placeholder is
 * filled from the serial number or esn argument, and the Response wrapper leaves status checks to
 * the caller.
 */
package com.telmera.selfinstall.network.service.device

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

private const val FETCH_DEVICE_TYPE_ENDPOINT = "v1/csi/devices/{serialNumber}/installationFlow"
private const val FETCH_DVR_ENDPOINT = "v1/csi/controlunits/{serialNumber}"
private const val FETCH_CAMERA_ENDPOINT = "v1/camera/{esn}"

interface DeviceService {

    @GET(FETCH_DEVICE_TYPE_ENDPOINT)
    suspend fun fetchDeviceType(@Path(value = "serialNumber") serialNumber: String): Response<DeviceTypeDto>

    @GET(FETCH_DVR_ENDPOINT)
    suspend fun fetchDvr(@Path(value = "serialNumber") serialNumber: String): Response<DvrDto>

    @GET(FETCH_CAMERA_ENDPOINT)
    suspend fun fetchCamera(@Path(value = "esn") esn: String): Response<CameraDto>
}
