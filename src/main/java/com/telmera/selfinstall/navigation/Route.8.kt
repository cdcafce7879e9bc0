package com.telmera.selfinstall.navigation

import android.os.Parcel
import android.os.Parcelable
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VehicleInfo
import kotlinx.serialization.Serializable

sealed class Route : Parcelable {

    @Serializable
    data class Kp2InstallGuideRoute(
        val skipInstructions: Boolean,
        val camera: Camera,
        val vehicle: Vehicle,
        val vehicleInfo: VehicleInfo? = null
    ) : Route() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The Boolean is stored as an int, 1 for true and 0 for false; on read any nonzero value
         * becomes true.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (skipInstructions) 1 else 0)
            parcel.writeParcelable(camera, flags) // Write Camera as parcelable child
            parcel.writeParcelable(vehicle, flags) // Write Vehicle as parcelable child
            // vehicleInfo may be null; writeParcelable records the null so the matching read
            // returns null instead of failing.
            parcel.writeParcelable(vehicleInfo, flags) // Write VehicleInfo as parcelable child
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Kp2InstallGuideRoute> =
                object : Parcelable.Creator<Kp2InstallGuideRoute> {
                    // Fields are read back in exactly the order writeToParcel wrote them: the flag
                    // int, then camera, vehicle and vehicleInfo. Reordering either side shifts
                    // every later read.
                    override fun createFromParcel(parcel: Parcel): Kp2InstallGuideRoute {
                        return Kp2InstallGuideRoute(
                            skipInstructions = parcel.readInt() != 0,
                            camera = parcel.readParcelable(
                                Kp2InstallGuideRoute::class.java.classLoader
                            )!!,
                            vehicle = parcel.readParcelable(
                                Kp2InstallGuideRoute::class.java.classLoader
                            )!!,
                            vehicleInfo = parcel.readParcelable(
                                Kp2InstallGuideRoute::class.java.classLoader
                            )
                        )
                    }

                    override fun newArray(size: Int): Array<Kp2InstallGuideRoute?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    @Serializable
    data class Kp2CameraPreviewRoute(
        val camera: Camera,
        val vehicleInfo: VehicleInfo? = null
    ) : Route() {
        override fun describeContents(): Int = 0

        /**
         * The write order here, camera then vehicleInfo, must match the read order in
         * createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(camera, flags)
            dest.writeParcelable(vehicleInfo, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Kp2CameraPreviewRoute> =
                object : Parcelable.Creator<Kp2CameraPreviewRoute> {
                    // camera is required, so a parcel holding a null camera throws on the !! here,
                    // while a null vehicleInfo is accepted.
                    override fun createFromParcel(parcel: Parcel): Kp2CameraPreviewRoute {
                        return Kp2CameraPreviewRoute(
                            camera = parcel.readParcelable(
                                Kp2CameraPreviewRoute::class.java.classLoader
                            )!!,
                            vehicleInfo = parcel.readParcelable(
                                Kp2CameraPreviewRoute::class.java.classLoader
                            )
                        )
                    }

                    override fun newArray(size: Int): Array<Kp2CameraPreviewRoute?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

}
