package com.telmera.selfinstall.navigation

import android.os.Parcel
import android.os.Parcelable
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VehicleInfo
import kotlinx.serialization.Serializable

sealed class Route : Parcelable {
    @Serializable
    data class Cp2ConfirmationRoute(
        val camera: Camera,
        val vehicle: Vehicle,
        val vehicleInfo: VehicleInfo? = null
    ) : Route() {
        override fun describeContents(): Int = 0
        /**
         * Fields are written in constructor order and createFromParcel reads them back in that
         * same order; reordering either side breaks unparcelling.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(camera, flags)
            out.writeParcelable(vehicle, flags)
            // A null vehicleInfo is written as null and read back as null, so it needs no !! on
            // the read side.
            out.writeParcelable(vehicleInfo, flags)
        }
        class Creator : Parcelable.Creator<Cp2ConfirmationRoute> {
            /**
             * camera and vehicle were written non-null, so the !! on these reads only fails if the
             * parcel was not produced by writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) = Cp2ConfirmationRoute(
                parcel.readParcelable(Cp2ConfirmationRoute::class.java.classLoader)!!,
                parcel.readParcelable(Cp2ConfirmationRoute::class.java.classLoader)!!,
                parcel.readParcelable(Cp2ConfirmationRoute::class.java.classLoader)
            )
            override fun newArray(size: Int) = arrayOfNulls<Cp2ConfirmationRoute?>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Cp2ConfirmationRoute> = Creator()
        }
    }

    @Serializable
    data class Cp2DfcAlignmentRoute(
        val camera: Camera,
        val vehicleInfo: VehicleInfo
    ) : Route() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(camera, flags)
            out.writeParcelable(vehicleInfo, flags)
        }
        class Creator : Parcelable.Creator<Cp2DfcAlignmentRoute> {
            override fun createFromParcel(parcel: Parcel) = Cp2DfcAlignmentRoute(
                parcel.readParcelable(Cp2DfcAlignmentRoute::class.java.classLoader)!!,
                parcel.readParcelable(Cp2DfcAlignmentRoute::class.java.classLoader)!!
            )
            override fun newArray(size: Int) = arrayOfNulls<Cp2DfcAlignmentRoute?>(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Cp2DfcAlignmentRoute> = Creator()
        }
    }

    @Serializable
    object Cp2DfcInstallRoute : Route() {
        override fun describeContents(): Int = 0
        /**
         * Writes one placeholder int so the object still occupies the parcel; createFromParcel
         * must consume it to keep later reads aligned.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        class Creator : Parcelable.Creator<Cp2DfcInstallRoute> {
            override fun createFromParcel(parcel: Parcel): Cp2DfcInstallRoute {
                parcel.readInt()
                // Returns the singleton rather than a new instance, so identity checks against
                // Cp2DfcInstallRoute still hold after unparcelling.
                return Cp2DfcInstallRoute
            }
            override fun newArray(size: Int) = arrayOfNulls<Cp2DfcInstallRoute?>(size)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<Cp2DfcInstallRoute> = Creator()
    }

}
