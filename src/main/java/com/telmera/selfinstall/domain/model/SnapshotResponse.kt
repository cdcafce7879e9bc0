/*
 * List of snapshot URLs made Parcelable by writing the whole list as one string list.
 */
package com.telmera.selfinstall.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SnapshotResponse(
    val urlList:List<String>
): Parcelable{
    override fun describeContents()= 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeStringList(urlList)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnapshotResponse> =
            object : Parcelable.Creator<SnapshotResponse> {
                // Rebuilds the list written by writeStringList in one step, keeping element order.
                override fun createFromParcel(parcel: Parcel) = SnapshotResponse(parcel.createStringArrayList() as List<String>)

                override fun newArray(size: Int): Array<SnapshotResponse?> = arrayOfNulls(size)
            }
    }
}
