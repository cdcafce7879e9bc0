/*
 * Maps one video of an event from JSON through Moshi and makes it Parcelable so it can travel in
 * Android Bundles and Intents. writeToParcel and the nested Creator must handle the fields in the
 * same order. Booleans are stored as the ints 1 or 0 and read back as true for any nonzero value.
 * The Android framework looks up the static CREATOR field to rebuild instances.
 */
package com.telmera.ve.network.eventDetail

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class VideosResponse(
    @Json(name = "analysed")
    var analysed: Boolean,
    @Json(name = "channel")
    var channel: Int,
    @Json(name = "classification")
    var classification: Int,
    @Json(name = "endTimeUtc")
    var endTimeUtc: String,
    @Json(name = "expired")
    var expired: Boolean,
    @Json(name = "expiresIn")
    var expiresIn: Int,
    @Json(name = "id")
    var id: Int,
    @Json(name = "startTimeUtc")
    var startTimeUtc: String,
    @Json(name = "thumbnailUrl")
    var thumbnailUrl: String,
    @Json(name = "url")
    var url: String,
) : Parcelable {

    /**
     * The order here is the parcel format: each write must match the read at the same position in
     * createFromParcel, or values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (analysed) 1 else 0)
        parcel.writeInt(channel)
        parcel.writeInt(classification)
        parcel.writeString(endTimeUtc)
        parcel.writeInt(if (expired) 1 else 0)
        parcel.writeInt(expiresIn)
        parcel.writeInt(id)
        parcel.writeString(startTimeUtc)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VideosResponse> {
        /**
         * Strings are asserted non-null with !!, so a parcel holding a null string throws here.
         */
        override fun createFromParcel(parcel: Parcel): VideosResponse {
            return VideosResponse(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns a null-filled array of the requested size, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<VideosResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a public static field on VideosResponse, which is where
         * Android's reflection looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideosResponse> = Creator()
    }

}
