package com.telmera.selfinstall.navigation

import android.os.Parcelable
import com.telmera.selfinstall.domain.model.Dvr
import com.telmera.selfinstall.domain.model.Vehicle
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

// Navigation destinations; each route is a serializable, parcelable data holder for a self-install screen.
sealed class Route : Parcelable {
    // CP4 route classes for route instances with arguments

    @Serializable
    @Parcelize
    data class Cp4CheckAlignmentRoute(
        val dvr: Dvr,
        val selectedCameraEsn: String,
        val selectedCameraChannel: Int
    ) : Route()

    @Serializable
    @Parcelize
    data class Cp4CongratulationsRoute(
        val dvr: Dvr,
        val vehicle: Vehicle
    ) : Route()
}
