package com.telmera.selfinstall.navigation

import android.os.Parcelable
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VehicleInfo
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class Route : Parcelable {

    // Holds the new camera, the installed camera, the vehicle and its details.
    @Serializable
    @Parcelize
    data class SwapConfirmationRoute(
        val newCamera: Camera,
        val installedCamera: Camera,
        val vehicle: Vehicle,
        val vehicleInfo: VehicleInfo,
    ) : Route()

}
