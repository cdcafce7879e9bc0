/*
 * Holds one journey segment as a Parcelable: an event code, latitude and longitude, an id, the
 * text fields ast, aet and adt, a location name and a duration in minutes, all mapped from Moshi
 * JSON keys. The parcel stores no field names, so writeToParcel and createFromParcel must list the
 * fields in the same order.
 */
package com.telmera.ve.model.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class JourneySegment(

    @Json(name = "ec") var eventCode: Int,

    // Latitude
    @Json(name = "lat") var latitude: Double,

    // Longitude
    @Json(name = "lng") var longitude: Double,

    // Journey Segment Id
    @Json(name = "tId") var JourneySegmentId: String,

    @Json(name = "ast") var ast: String,

    @Json(name = "aet") var aet: String,

    @Json(name = "adt") var adt: String,

    // Activity location
    @Json(name = "aloc") var locationName: String,

    // Journey segment duration in minutes
    @Json(name = "ActivityDurationMin") var journeySegmentDurationMin: Int
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel,flags: Int) {
        parcel.writeInt(eventCode)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(JourneySegmentId)
        // Five strings are written one after another, so swapping any two in either method would
        // load them into the wrong fields without an error.
        parcel.writeString(ast)
        parcel.writeString(aet)
        parcel.writeString(adt)
        parcel.writeString(locationName)
        parcel.writeInt(journeySegmentDurationMin)
    }

    companion object CREATOR : Parcelable.Creator<JourneySegment> {
        override fun createFromParcel(parcel: Parcel): JourneySegment {
            // Each string read uses !!, so a parcel holding null at any of these places throws
            // instead of building the object.
            return JourneySegment(
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<JourneySegment?> {
            return arrayOfNulls(size)
        }
    }
}
