package com.telmera.selfinstall.navigation

import android.os.Parcel
import android.os.Parcelable
import com.telmera.selfinstall.domain.model.Dvr
import com.telmera.selfinstall.domain.model.Vehicle
import kotlinx.serialization.Serializable

// Nested route types for the CP2 placement, tidy wires and windshield steps, and the
// CP4 assign devices and before begin steps, each with its parcel support.
sealed class Route : Parcelable {
    @Serializable
    object Cp2RfcPlacementRoute : Route() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The int is a placeholder so the parcel is never empty for this object;
            // createFromParcel must consume exactly this one int to keep later reads aligned.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Cp2RfcPlacementRoute> {
            override fun createFromParcel(parcel: Parcel): Cp2RfcPlacementRoute {
                // The value is discarded because the singleton carries no state, but it must still
                // be read to keep the parcel position in step with writeToParcel.
                parcel.readInt()
                return Cp2RfcPlacementRoute
            }

            override fun newArray(size: Int): Array<Cp2RfcPlacementRoute?> = arrayOfNulls(size)
        }
    }

    @Serializable
    object Cp2RfcTidyWiresRoute : Route() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Cp2RfcTidyWiresRoute> {
            override fun createFromParcel(parcel: Parcel): Cp2RfcTidyWiresRoute {
                parcel.readInt()
                return Cp2RfcTidyWiresRoute
            }

            override fun newArray(size: Int): Array<Cp2RfcTidyWiresRoute?> = arrayOfNulls(size)
        }
    }

    @Serializable
    object Cp2RfcWindshieldRoute : Route() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Cp2RfcWindshieldRoute> {
            override fun createFromParcel(parcel: Parcel): Cp2RfcWindshieldRoute {
                parcel.readInt()
                return Cp2RfcWindshieldRoute
            }

            override fun newArray(size: Int): Array<Cp2RfcWindshieldRoute?> = arrayOfNulls(size)
        }
    }

    @Serializable
    data class Cp4AssignDevicesRoute(val dvr: Dvr, val vehicle: Vehicle) : Route() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Both models are written as Parcelables, so Dvr and Vehicle must implement Parcelable
            // for this route to be parcelled.
            parcel.writeParcelable(dvr, flags)
            parcel.writeParcelable(vehicle, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Cp4AssignDevicesRoute> {
            /**
             * Fields are read back in the order writeToParcel wrote them, dvr then vehicle;
             * swapping either side mismatches the types. A null read fails here with a
             * NullPointerException instead of producing a route with a missing field.
             */
            override fun createFromParcel(parcel: Parcel): Cp4AssignDevicesRoute = Cp4AssignDevicesRoute(
                dvr = parcel.readParcelable(Cp4AssignDevicesRoute::class.java.classLoader)!!,
                vehicle = parcel.readParcelable(Cp4AssignDevicesRoute::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<Cp4AssignDevicesRoute?> = arrayOfNulls(size)
        }
    }

    @Serializable
    data class Cp4BeforeBeginRoute(val dvr: Dvr) : Route() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(dvr, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Cp4BeforeBeginRoute> {
            override fun createFromParcel(parcel: Parcel): Cp4BeforeBeginRoute = Cp4BeforeBeginRoute(
                dvr = parcel.readParcelable(Cp4BeforeBeginRoute::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<Cp4BeforeBeginRoute?> = arrayOfNulls(size)
        }
    }

}
