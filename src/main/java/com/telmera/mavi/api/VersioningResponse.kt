/*
 * Carries a version-check answer of message, status and link, and writes it to and reads it from
 * an Android Parcel.
 */
package com.telmera.mavi.api

import android.os.Parcel
import android.os.Parcelable

data class VersioningResponse(var message: String? = "", var status: Int = 1, var link: String? = "") : Parcelable {
    /**
     * Reads in the order writeToParcel writes (string, int, string), so changing one side alone
     * misreads the fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(message)
        parcel?.writeInt(status)
        parcel?.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, which Android looks up to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VersioningResponse> {
        override fun createFromParcel(parcel: Parcel): VersioningResponse {
            return VersioningResponse(parcel)
        }

        override fun newArray(size: Int): Array<VersioningResponse?> {
            return arrayOfNulls(size)
        }
    }
}
