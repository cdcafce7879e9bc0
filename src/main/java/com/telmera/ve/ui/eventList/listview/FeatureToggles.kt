/*
 * Holds feature flags that Moshi parses from JSON, and passes them between Android components as a
 * Parcelable by writing the single pendoEnabled flag as an int.
 */
package com.telmera.ve.ui.eventList.listview

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class FeatureToggles (
    @Json(name = "pendoEnabled") var pendoEnabled: Boolean = false
 ) : Parcelable {
    /**
     * Reads back the int that writeToParcel wrote, so any nonzero value becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (pendoEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun toString(): String =
         "FeatureToggles(" +
                    "pendoEnabled=$pendoEnabled)"

    companion object CREATOR : Parcelable.Creator<FeatureToggles> {
        override fun createFromParcel(parcel: Parcel): FeatureToggles {
            return FeatureToggles(parcel)
        }

        override fun newArray(size: Int): Array<FeatureToggles?> {
            return arrayOfNulls(size)
        }
    }
}
