/*
 * Carries the filters and paging state of an event query, which Moshi writes as JSON and Android
 * passes between components as a Parcelable. The start and end times default to values computed
 * when each instance is built, and the isDefault and setDefault helpers recompute those values on
 * every call. equals ignores the order of ids by sorting the id arrays of both objects in place
 * before comparing them. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order, with a 0/1 presence marker before each nullable array or Boolean.
 */
package com.telmera.ve.network.eventList.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.telmera.ve.compose.domain.videoDetail.model.EventGenerationTypeEnum
import com.telmera.ve.network.eventList.EventQueryRequestHelper
import com.telmera.ve.ui.utils.generateTimeStampForTheFuture
import java.util.Arrays
import java.util.Objects

data class EventQueryRequest(
    @Json(name = "limit") var limit: Int = 30,
    @Json(name = "classifications") var classifications: Array<Int>? = null,
    @Json(name = "vehicleIds") var vehicleIds: Array<Int>? = null,
    @Json(name = "driverIds") var driverIds: Array<Int>? = null,
    @Json(name = "groupIds") var groupIds: Array<Int>? = null,
    @Json(name = "tags") var tags: List<String>? = null,
    @Json(name = "eventStartTimeUtc") var eventStartTimeUtc: String =
        EventQueryRequestHelper().getTheLatterOfDataPlanDateAndDefaultDate(),
    @Json(name = "eventEndTimeUtc") var eventEndTimeUtc: String = generateTimeStampForTheFuture(),
    @Json(name = "eventGenerationTypes") var eventGenerationTypes: List<Int> = listOf(
        EventGenerationTypeEnum.HDE.id,
        EventGenerationTypeEnum.VOD.id,
    ),
    @Json(name = "continuationToken")
    var continuationToken: String? = null,
    @Json(name = "viewed")
    var viewed: Boolean? = null,
    @Json(name = "starred")
    var starred: Boolean? = null,
    var unViewed: Boolean? = null,
    var isFiltered: Boolean = false,
) : Parcelable {
    /**
     * Only two array fields feed the hash, by sorted content, a subset of what equals compares, so
     * equal requests get equal hashes whatever the order of their arrays.
     */
    override fun hashCode(): Int =
        Arrays.hashCode(vehicleIds?.sortedArray()) + Arrays.hashCode(
            classifications?.sortedArray(),
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as EventQueryRequest

        // Sorting first makes arrays such as [3,1] and [1,3] both become [1,3], so they compare
        // equal. The sort changes the arrays held by this object and by other.
        classifications?.sort()
        that.classifications?.sort()
        groupIds?.sort()
        that.groupIds?.sort()
        driverIds?.sort()
        that.driverIds?.sort()
        vehicleIds?.sort()
        that.vehicleIds?.sort()

        // Only classifications, the two times, viewed, groupIds, driverIds, vehicleIds and tags
        // are compared. A null array equals only another null array, and tags are compared as
        // sorted copies, so the lists themselves are not reordered.
        return Arrays.equals(classifications, that.classifications) &&
            eventStartTimeUtc == that.eventStartTimeUtc &&
            eventEndTimeUtc == that.eventEndTimeUtc &&
            viewed == that.viewed &&
            Arrays.equals(groupIds, that.groupIds) &&
            Arrays.equals(driverIds, that.driverIds) &&
            Arrays.equals(vehicleIds, that.vehicleIds) &&
            tags?.sorted() == that.tags?.sorted()
    }

    @Suppress("unused")
    fun isDefaultStartDate(): Boolean {
        // A new helper is built on each call and the strings are compared, so this is true only
        // while the stored start matches what the helper returns at the moment of the call.
        return eventStartTimeUtc == EventQueryRequestHelper().getTheLatterOfDataPlanDateAndDefaultDate()
    }

    @Suppress("unused")
    fun isDefaultEndDate(): Boolean {
        // Compares against a freshly generated timestamp string, so the result depends on what
        // generateTimeStampForTheFuture returns when this is called.
        return eventEndTimeUtc == generateTimeStampForTheFuture()
    }

    @Suppress("unused")
    fun setDefaultStartDate() {
        // Overwrites any start time the caller set with the helper's current value.
        eventStartTimeUtc = EventQueryRequestHelper().getTheLatterOfDataPlanDateAndDefaultDate()
    }

    @Suppress("unused")
    fun setDefaultEndDate() {
        eventEndTimeUtc = generateTimeStampForTheFuture()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel format that createFromParcel reads back, so adding,
     * removing or reordering a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(limit)
        // Each nullable array is written as a flag, then its size, then its elements. For example,
        // null gives [0] and [5,7] gives [1,2,5,7].
        if (classifications == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(classifications!!.size)
            for (classification in classifications!!) {
                dest.writeInt(classification)
            }
        }
        if (vehicleIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(vehicleIds!!.size)
            for (vehicleId in vehicleIds!!) {
                dest.writeInt(vehicleId)
            }
        }
        if (driverIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(driverIds!!.size)
            for (driverId in driverIds!!) {
                dest.writeInt(driverId)
            }
        }
        if (groupIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(groupIds!!.size)
            for (groupId in groupIds!!) {
                dest.writeInt(groupId)
            }
        }
        // writeStringList records a null list itself, so tags needs no separate flag, and
        // createStringArrayList restores the null.
        dest.writeStringList(tags)
        dest.writeString(eventStartTimeUtc)
        dest.writeString(eventEndTimeUtc)
        // eventGenerationTypes is non-null, so only its size comes before the elements, with no
        // presence flag.
        dest.writeInt(eventGenerationTypes.size)
        for (eventGenerationType in eventGenerationTypes) {
            dest.writeInt(eventGenerationType)
        }
        dest.writeString(continuationToken)
        // Each nullable Boolean takes two ints: 0 for null, or 1 followed by 1 for true or 0 for
        // false.
        if (viewed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (viewed == true) 1 else 0)
        }
        if (starred == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (starred == true) 1 else 0)
        }
        if (unViewed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (unViewed == true) 1 else 0)
        }
        // isFiltered is non-null, so it takes a single int.
        dest.writeInt(if (isFiltered) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventQueryRequest> =
            object : Parcelable.Creator<EventQueryRequest> {
                // Reads must follow writeToParcel's order exactly, because one read out of step
                // would shift every later field.
                override fun createFromParcel(source: Parcel): EventQueryRequest {
                    val limit = source.readInt()
                    var classifications: Array<Int>? = null
                    // A nonzero flag means the array was present, and the next int is its length.
                    if (source.readInt() != 0) {
                        val classificationsSize = source.readInt()
                        classifications =
                            Array(classificationsSize) { source.readInt() }
                    }
                    var vehicleIds: Array<Int>? = null
                    if (source.readInt() != 0) {
                        val vehicleIdsSize = source.readInt()
                        vehicleIds = Array(vehicleIdsSize) { source.readInt() }
                    }
                    var driverIds: Array<Int>? = null
                    if (source.readInt() != 0) {
                        val driverIdsSize = source.readInt()
                        driverIds = Array(driverIdsSize) { source.readInt() }
                    }
                    var groupIds: Array<Int>? = null
                    if (source.readInt() != 0) {
                        val groupIdsSize = source.readInt()
                        groupIds = Array(groupIdsSize) { source.readInt() }
                    }
                    val tags: List<String>? = source.createStringArrayList()
                    // The times are read as nullable and then forced with !!, because the
                    // constructor needs Strings. writeToParcel writes them from non-null
                    // properties.
                    val eventStartTimeUtc: String? = source.readString()
                    val eventEndTimeUtc: String? = source.readString()
                    val eventTypesSize = source.readInt()
                    // The MutableList is passed as the List<Int> field.
                    val eventTypes =
                        MutableList(eventTypesSize) { source.readInt() }
                    val continuationToken: String? = source.readString()
                    var viewed: Boolean? = null
                    if (source.readInt() != 0) {
                        viewed = source.readInt() != 0
                    }
                    var starred: Boolean? = null
                    if (source.readInt() != 0) {
                        starred = source.readInt() != 0
                    }
                    var unViewed: Boolean? = null
                    // This reads the same two-int layout the Boolean branches of writeToParcel
                    // produce.
                    if (source.readInt() != 0) {
                        unViewed = source.readInt() != 0
                    }
                    val isFiltered: Boolean = source.readInt() != 0
                    return EventQueryRequest(
                        limit,
                        classifications,
                        vehicleIds,
                        driverIds,
                        groupIds,
                        tags,
                        eventStartTimeUtc!!,
                        eventEndTimeUtc!!,
                        eventTypes,
                        continuationToken,
                        viewed,
                        starred,
                        unViewed,
                        isFiltered,
                    )
                }

                // Gives an array of the requested size filled with nulls, as Parcelable.Creator
                // requires.
                override fun newArray(size: Int): Array<EventQueryRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
