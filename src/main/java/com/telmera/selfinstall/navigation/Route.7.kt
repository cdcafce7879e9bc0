package com.telmera.selfinstall.navigation

import android.os.Parcel
import android.os.Parcelable
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.Dvr
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

// Navigation destinations of the self-install flow. Some of them carry a DVR or a
// camera as parcelable, serializable data; the vehicle list route carries nothing.
@Serializable
sealed class Route: Parcelable {
    @Serializable
    object EvcVehicleListRoute : Route() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Read and write must stay paired: createFromParcel consumes exactly this one int, so
            // removing either side shifts every later read in a shared parcel.
            parcel.writeInt(1) // Marker value for the object
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EvcVehicleListRoute> = object : Parcelable.Creator<EvcVehicleListRoute> {
            override fun createFromParcel(parcel: Parcel): EvcVehicleListRoute {
                parcel.readInt() // Consume the value
                return EvcVehicleListRoute
            }
            override fun newArray(size: Int): Array<EvcVehicleListRoute?> = arrayOfNulls(size)
        }
    }

    @Serializable
    data class EvcInstallRoute(val dvr: Dvr) : Route() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(dvr, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EvcInstallRoute> = object : Parcelable.Creator<EvcInstallRoute> {
                override fun createFromParcel(parcel: Parcel): EvcInstallRoute {
                    // The non-null assertion throws if the parcel holds a null here; writeToParcel
                    // always writes the dvr, so a parcel written by this class never does.
                    return EvcInstallRoute(parcel.readParcelable(EvcInstallRoute::class.java.classLoader)!!)
                }
                override fun newArray(size: Int): Array<EvcInstallRoute?> = arrayOfNulls(size)
            }
        }
    }

    @Serializable
    data class Kp2BeforeBeginRoute(val camera: Camera) : Route() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(camera, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Kp2BeforeBeginRoute> = object : Parcelable.Creator<Kp2BeforeBeginRoute> {
                override fun createFromParcel(parcel: Parcel): Kp2BeforeBeginRoute {
                    // The class loader of this route is used to resolve the camera's class; the
                    // read fails with a null assertion if the camera was not written.
                    return Kp2BeforeBeginRoute(parcel.readParcelable(Kp2BeforeBeginRoute::class.java.classLoader)!!)
                }
                override fun newArray(size: Int): Array<Kp2BeforeBeginRoute?> = arrayOfNulls(size)
            }
        }
    }

}
