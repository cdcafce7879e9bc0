/*
 * Declares two suspend calls for replacing an installed camera: checkSwappable validates a swap
 * from the installed camera, the new camera and the vehicle, and swapCamera performs one from a
 * prepared request.
 */
package com.telmera.selfinstall.domain.repository

import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.CameraSwapRequest
import com.telmera.selfinstall.domain.model.CameraSwapResponse
import com.telmera.selfinstall.domain.model.ValidateSwap
import com.telmera.selfinstall.domain.model.Vehicle

interface CameraSwapRepository {
    suspend fun swapCamera(cameraSwapRequest: CameraSwapRequest): CameraSwapResponse
    suspend fun checkSwappable(
        installedCamera: Camera,
        newCamera: Camera,
        vehicle: Vehicle,
    ): ValidateSwap
}
