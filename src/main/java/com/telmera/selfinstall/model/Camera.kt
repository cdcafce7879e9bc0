/*
 * Describes a camera device that a Moshi-generated adapter reads from JSON and that Android passes
 * between components as a Parcelable. The @Transient properties are skipped by Moshi and filled
 * from constructor defaults that derive them from the JSON fields. kp2CameraDirection and
 * deviceCheckInLabel read cameraModelType, so it must stay declared before them.
 */
package com.telmera.selfinstall.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Camera(
    @Json(name = "providerDeviceId") var providerDeviceId: String = "",
    @Json(name = "numberOfChannels") val numberOfChannels: String = "",
    @Json(name = "networkType") val networkType: String = "",
    @Json(name = "channelNumber") val channelNumber: String = "",
    @Json(name = "providerId") val providerId: Int? = null,
    @Json(name = "isAssigned") val isAssigned: Boolean,
    @Json(name = "isInstalled") val isInstalled: Boolean,
    @Json(name = "advisedInstallFlow") val advisedInstallFlow: String = "",
    @Json(name = "model") var model: String?,
    var serialNumber: String = "",
    @Transient var cameraModelType: ModelType = getCameraModelType(model),
    @Transient var cameraType: CameraType =
        getCameraTypeForNetworkType(networkType),
    @Transient var cameraDirection: CameraDirection =
        getCameraDirection(channelNumber),
    @Transient var kp2CameraDirection: KP2CameraDirection =
        getKP2CameraDirection(advisedInstallFlow, cameraModelType),
    @Transient var deviceCheckInLabel: String =
        getCameraDeviceCheckInLabel(advisedInstallFlow, cameraModelType)
) : Parcelable {

    /**
     * True only when the derived KP2 direction is driver-facing; kp2CameraDirection is a var, so
     * reassigning it changes this result.
     */
    fun isKp2AddonCamera() = kp2CameraDirection == KP2CameraDirection.DRIVER_FACING

    companion object {
        const val UNKNOWN = "UNKNOWN"
        const val KP2_DFC = "KP2_DFC"
        const val KP2_DUAL = "KP2_DUAL"
        const val KP2_RFC = "KP2_RFC"
        const val CP2 = "CP2"
    }
}
