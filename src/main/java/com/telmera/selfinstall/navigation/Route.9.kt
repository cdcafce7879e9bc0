package com.telmera.selfinstall.navigation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

sealed class Route : Parcelable {
    @Serializable
    object SerialNumberInfoRoute : Route() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SerialNumberInfoRoute> {
            override fun createFromParcel(parcel: Parcel): SerialNumberInfoRoute {
                // The marker int written by writeToParcel is read and discarded so the parcel
                // position stays aligned; the singleton is returned rather than a new instance.
                parcel.readInt()
                return SerialNumberInfoRoute
            }
            override fun newArray(size: Int): Array<SerialNumberInfoRoute?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(
            parcel: android.os.Parcel,
            flags: Int
        ) {
            // The object has no state; only a marker value is written.
            parcel.writeInt(1)
        }
    }

    @Serializable
    object ScanDeviceRoute : Route() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScanDeviceRoute> {
            override fun createFromParcel(parcel: Parcel): ScanDeviceRoute {
                parcel.readInt()
                return ScanDeviceRoute
            }
            override fun newArray(size: Int): Array<ScanDeviceRoute?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The object has no state; only a marker value is written.
            parcel.writeInt(1)
        }
    }

    @Serializable
    object NoConnectionRoute : Route() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoConnectionRoute> {
            override fun createFromParcel(parcel: Parcel): NoConnectionRoute {
                parcel.readInt()
                return NoConnectionRoute
            }
            override fun newArray(size: Int): Array<NoConnectionRoute?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * The parameter here is named dest rather than parcel; behaviour matches the other
         * singleton routes.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // Marker value; the object has no state.
        }
    }

    @Serializable
    data class RealignmentRoute(
        val camerasEsn: List<String>,
        val vehicleEsn: String
    ) : Route() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RealignmentRoute> {
                // Fields are read in the same order writeToParcel writes them: the camera list
                // first, then the vehicle string. Reordering either side misreads the parcel.
                override fun createFromParcel(parcel: Parcel): RealignmentRoute =
                    RealignmentRoute(
                        camerasEsn = parcel.createStringArrayList()!!,
                        vehicleEsn = parcel.readString()!!
                    )
                override fun newArray(size: Int): Array<RealignmentRoute?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // An empty camerasEsn list round-trips as an empty list, not null.
            parcel.writeStringList(camerasEsn)
            parcel.writeString(vehicleEsn)
        }
    }

    @Serializable
    object ManualInputRoute : Route() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ManualInputRoute> {
            override fun createFromParcel(parcel: Parcel): ManualInputRoute {
                parcel.readInt()
                return ManualInputRoute
            }
            override fun newArray(size: Int): Array<ManualInputRoute?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The object has no state; only a marker value is written.
            parcel.writeInt(1)
        }
    }
}
