package com.telmera.selfinstall.navigation

import android.os.Parcel
import android.os.Parcelable
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VehicleInfo
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class Route : Parcelable {

    /**
     * vehicleInfo defaults to null, so callers may omit it when no extra vehicle details exist.
     */
    @Parcelize
    @Serializable
    data class CongratulationsRoute(
        val camera: Camera,
        val vehicle: Vehicle,
        val vehicleInfo: VehicleInfo? = null
    ) : Route()

}
