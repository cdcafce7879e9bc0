/*
 * Holds a video URL and a file name, which can be serialized with kotlinx.serialization and passed
 * through an Android Parcel via the hand-written Creator below.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CombinedVideo(
    var videoUrl: String = "",
    var fileName: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CombinedVideo> = Creator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoUrl)
        dest.writeString(fileName)
    }

    class Creator : Parcelable.Creator<CombinedVideo> {
        override fun createFromParcel(parcel: Parcel): CombinedVideo {
            // Reads must follow the order writeToParcel writes, URL first and then file name;
            // swapping either side would exchange the two fields.
            return CombinedVideo(parcel.readString()!!, parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<CombinedVideo?> {
            return arrayOfNulls(size)
        }
    }
}
