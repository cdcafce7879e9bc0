package com.telmera.selfinstall.navigation

import android.os.Parcel
import android.os.Parcelable
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.VehicleInfo
import kotlinx.serialization.Serializable

/**
 * Defines the possible navigation routes within the self-install process.
 *
 * Each route implements [Parcelable] so that it can be written to a [Parcel],
 * together with any [Camera] and [VehicleInfo] objects it carries.
 */
sealed class Route : Parcelable {

    @kotlinx.serialization.Serializable
    object Cp2RfcInstallRoute : Route() {
        @JvmField
        val CREATOR: Parcelable.Creator<Cp2RfcInstallRoute> = object : Parcelable.Creator<Cp2RfcInstallRoute> {
            override fun createFromParcel(parcel: Parcel): Cp2RfcInstallRoute {
                // The value itself is ignored; reading it keeps the parcel position in step with
                // writeToParcel, which always writes one int for this object.
                parcel.readInt() // Read dummy value
                // Returns the singleton so restored routes compare equal by identity.
                return Cp2RfcInstallRoute
            }

            override fun newArray(size: Int): Array<Cp2RfcInstallRoute?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int = 0
        /**
         * Any change to what is written here must be mirrored in createFromParcel, or later data
         * in the same parcel is read out of place.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes one int so the object has a payload for createFromParcel to read back; the
            // value 1 is never checked.
            parcel.writeInt(1) // Dummy value
        }
    }

    @kotlinx.serialization.Serializable
    object Cp2RfcIdentifiedRoute : Route() {
        @JvmField
        val CREATOR: Parcelable.Creator<Cp2RfcIdentifiedRoute> = object : Parcelable.Creator<Cp2RfcIdentifiedRoute> {
            override fun createFromParcel(parcel: Parcel): Cp2RfcIdentifiedRoute {
                parcel.readInt()
                return Cp2RfcIdentifiedRoute
            }

            override fun newArray(size: Int): Array<Cp2RfcIdentifiedRoute?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    @Serializable
    /** Route serving to align the CP2 camera for use with RFC. Requires a [Camera] object. */
    data class Cp2RfcAlignmentRoute(val camera: Camera) : Route() {
        companion object {
            /**
             * Kept in a companion so CREATOR is a static field of the data class, where Parcel
             * looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Cp2RfcAlignmentRoute> =
                object : Parcelable.Creator<Cp2RfcAlignmentRoute> {
                    // The !! makes a missing camera a NullPointerException at restore time, since
                    // writeToParcel always writes one.
                    override fun createFromParcel(parcel: Parcel): Cp2RfcAlignmentRoute =
                        Cp2RfcAlignmentRoute(parcel.readParcelable(Cp2RfcAlignmentRoute::class.java.classLoader)!!)

                    override fun newArray(size: Int): Array<Cp2RfcAlignmentRoute?> = arrayOfNulls(size)
                }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(camera, flags)
        }
    }

    @Serializable
    /** Route for the setup of the CP2 camera in a DFC configuration. */
    object Cp2DfcSetupRoute : Route() {
        @JvmField
        val CREATOR: Parcelable.Creator<Cp2DfcSetupRoute> = object : Parcelable.Creator<Cp2DfcSetupRoute> {
            override fun createFromParcel(parcel: Parcel): Cp2DfcSetupRoute {
                parcel.readInt()
                return Cp2DfcSetupRoute
            }

            override fun newArray(size: Int): Array<Cp2DfcSetupRoute?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    @Serializable
    /** Route for realigning the CP2 camera in a DFC configuration. Requires [Camera] and [VehicleInfo]. */
    data class Cp2DfcRealignmentRoute(
        val camera: Camera,
        val vehicleInfo: VehicleInfo
    ) : Route() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Cp2DfcRealignmentRoute> =
                object : Parcelable.Creator<Cp2DfcRealignmentRoute> {
                    // Both reads use this route's class loader to locate the Camera and
                    // VehicleInfo creators; a null entry in either throws NullPointerException.
                    override fun createFromParcel(parcel: Parcel): Cp2DfcRealignmentRoute =
                        Cp2DfcRealignmentRoute(
                            parcel.readParcelable(Cp2DfcRealignmentRoute::class.java.classLoader)!!,
                            parcel.readParcelable(Cp2DfcRealignmentRoute::class.java.classLoader)!!
                        )
                    override fun newArray(size: Int): Array<Cp2DfcRealignmentRoute?> = arrayOfNulls(size)
                }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Field order here is the wire format: createFromParcel reads camera first, then
            // vehicleInfo, so reordering either side makes the reader see the wrong type.
            parcel.writeParcelable(camera, flags)
            parcel.writeParcelable(vehicleInfo, flags)
        }
    }
}
