/*
 * Holds the filters and paging values sent to query events, with defaults for page size, time
 * window and generation types, and can be serialized or passed in a Parcel. Equality treats two
 * requests as the same filter: id order is ignored, times match on their first 10 characters, and
 * limit, starred, isFiltered, eventGenerationTypes and continuationToken are not compared.
 */
package com.telmera.ve.data.network.eventList.model

import android.os.Parcelable
import com.telmera.ve.data.model.videoDetail.EventGenerationTypeEnum
import com.telmera.ve.domain.utils.DateTimeStringUtils
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class EventQueryRequest(
    var limit: Int = 30,
    var classifications: Array<Int>? = null,
    var vehicleIds: Array<Int>? = null,
    var driverIds: Array<Int>? = null,
    var groupIds: Array<Int>? = null,
    @SerialName("coachingstatusIds")
    var coachingStatusIds: Array<Int>? = null,
    var tags: List<String>? = null,
    var eventStartTimeUtc: String = DateTimeStringUtils.generateTimeStampForThePast(),
    var eventEndTimeUtc: String = DateTimeStringUtils.generateTimeStampForTheFuture(),
    var eventGenerationTypes: List<Int> = listOf(EventGenerationTypeEnum.HDE.id, EventGenerationTypeEnum.VOD.id),
    var continuationToken: String? = null,
    var viewed: Boolean? = null,
    var starred: Boolean? = null,
    var isFiltered: Boolean = false,
) : Parcelable {

    /**
     * Sums the hash codes of the sorted vehicle and classification lists, with a null array adding
     * 0; requests that are equal always agree on both, so the hash stays consistent with equals.
     */
    override fun hashCode(): Int {
        return (vehicleIds?.sorted()).hashCode() +
            (classifications?.sorted()).hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as EventQueryRequest

        // Id arrays are sorted in place so that their order does not affect the comparison
        classifications?.sort()
        other.classifications?.sort()

        coachingStatusIds?.sort()
        other.coachingStatusIds?.sort()

        groupIds?.sort()
        other.groupIds?.sort()

        driverIds?.sort()
        other.driverIds?.sort()

        vehicleIds?.sort()
        other.vehicleIds?.sort()

        // Nullable contentEquals treats two nulls as equal but a null and an empty array as
        // different; tags are compared as sorted lists.
        return classifications.run { contentEquals(other.classifications) } &&
            coachingStatusIds.run { contentEquals(other.coachingStatusIds) } &&
            eventStartTimeUtc.take(10) == other.eventStartTimeUtc.take(10) &&
            eventEndTimeUtc.take(10) == other.eventEndTimeUtc.take(10) &&
            viewed == other.viewed &&
            groupIds.run { contentEquals(other.groupIds) } &&
            driverIds.run { contentEquals(other.driverIds) } &&
            vehicleIds.run { contentEquals(other.vehicleIds) } &&
            tags?.sorted() == other.tags?.sorted()
    }
}
