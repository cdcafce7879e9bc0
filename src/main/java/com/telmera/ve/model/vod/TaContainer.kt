/*
 * Holds the list read from the JSON key "tp" and parcels it the same way as the other list
 * containers: the size goes first, then each element in order. Each element is read back with the
 * creator that kotlinx.parcelize supplies for JourneyPlotTp.
 */
package com.telmera.ve.model.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class TaContainer(
        @Json(name = "tp")
        public var tp: List<JourneyPlotTp>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<JourneyPlotTp>().apply {
            var tl = parcel.readInt()
            while (tl-- != 0) {
                // parcelableCreator returns the Parcelable.Creator of JourneyPlotTp, so each
                // element is rebuilt by that type's own reading logic.
                add(parcelableCreator<JourneyPlotTp>().createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tp.size)
        tp.map { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaContainer> {
        override fun createFromParcel(parcel: Parcel): TaContainer {
            return TaContainer(parcel)
        }

        override fun newArray(size: Int): Array<TaContainer?> {
            return arrayOfNulls(size)
        }
    }
}
