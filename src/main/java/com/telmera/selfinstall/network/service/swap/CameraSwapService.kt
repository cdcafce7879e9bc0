package com.telmera.selfinstall.network.service.swap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

private const val SWAP_CAMERA_ENDPOINT =
        "v1/camera/swap"
private const val VALIDATE_SWAP_CAMERA_ENDPOINT =
        "v1/camera/swap/validate"

/**
 * This interface is used to define the contract for the service that will be
 * used to swap a camera.
 */
public interface CameraSwapService {
    /**
     * The vehicle IMEI is sent as a Long query value under the name vtuEsn.
     */
    @GET(VALIDATE_SWAP_CAMERA_ENDPOINT)
    public suspend fun checkSwappable(
        @Query("oldEsn") installedCameraEsn: String,
        @Query("newEsn") newCameraEsn: String,
        @Query("vtuEsn") vehicleImei: Long
    ): Response<ValidateSwapDto>

    /**
     * Returns the raw Response so callers can read HTTP status and error bodies themselves.
     */
    @POST(SWAP_CAMERA_ENDPOINT)
    public suspend fun swapCamera(@Body cameraSwapRequest: CameraSwapDto): Response<CameraSwapResponseDto>
}
