/*
 * Holds the filter for an event query; Moshi serializes it to JSON, and it travels between Android
 * components as a Parcelable. When no arguments are given, the query asks for 30 results, the
 * default classifications and the HDE and VOD generation types. Its time window comes from helper
 * functions that run each time an instance is built. Equality and hashing look only at the time
 * window, the classifications, the ID arrays and the tags, and ignore the order of elements. The
 * Parcel constructor and writeToParcel must keep exactly the same field order.
 */
package com.telmera.ve.network.eventList

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.telmera.ve.ui.eventList.listview.EventGenerationTypeEnum
import com.telmera.ve.ui.utils.generateTimeStampForTheFuture
import com.telmera.ve.ui.utils.generateTimeStampForThePast
import java.util.Arrays
import java.util.Objects

data class EventQueryRequest constructor(
  @Json(name = "limit") var limit: Int = 30,
  @Json(name = "classifications") var classifications: IntArray =
    EventQueryRequestHelper().getDefaultClassifications().toIntArray(),
  @Json(name = "vehicleIds") var vehicleIds: IntArray? = null,
  @Json(name = "driverIds") var driverIds: IntArray? = null,
  @Json(name = "groupIds") var groupIds: IntArray? = null,
  @Json(name = "tags") var tags: List<String>? = null,
  @Json(name = "eventStartTimeUtc") var eventStartTimeUtc: String =
    EventQueryRequestHelper().getTheLatterOfDataPlanDateAndDefaultDate(),
  @Json(name = "eventEndTimeUtc") var eventEndTimeUtc: String = generateTimeStampForTheFuture(),
  @Json(name = "eventGenerationTypes") var eventGenerationTypes: List<Int> = listOf(
    EventGenerationTypeEnum.HDE.id,
    EventGenerationTypeEnum.VOD.id
  ),
  @Json(name = "continuationToken") var continuationToken: String? = null,
  @Json(name = "viewed") var viewed: Boolean? = null,
  @Json(name = "starred") var starred: Boolean? = null,
  var unViewed: Boolean? = null
) : Parcelable {

  /**
   * Reads fields in the same order writeToParcel writes them. The non-null asserts match the
   * fields that are never written as null. Each nullable Boolean is read as a presence flag, then
   * as a value only when that flag is nonzero.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.createIntArray()!!,
    parcel.createIntArray(),
    parcel.createIntArray(),
    parcel.createIntArray(),
    parcel.createStringArrayList(),
    parcel.readString()!!,
    parcel.readString()!!,
    mutableListOf<Int>().apply {
      // Reads the count prefix that writeToParcel writes before the list; for example, 2 is
      // followed by two IDs.
      val size = parcel.readInt()
      repeat(size) { add(parcel.readInt()) }
    },
    parcel.readString(),
    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
  )

  /**
   * Uses only fields that equals also compares, so equal objects still hash alike. Arrays are
   * hashed by content of a sorted copy, matching the order-insensitive comparison in equals.
   */
  override fun hashCode(): Int {
    return Objects.hash(eventStartTimeUtc, eventEndTimeUtc) + vehicleIds?.sortedArray().contentHashCode() + classifications.sortedArray().contentHashCode()
  }

  /**
   * The comparison leaves out limit, eventGenerationTypes, continuationToken, viewed, starred and
   * unViewed. Two requests that differ only in those fields count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) {
      return false
    }
    val inputObject = other as EventQueryRequest
    // Sorting happens in place on both objects, so each ID array ends up in ascending order as a
    // side effect. With this, [3, 1] and [1, 3] compare equal. Tags are compared through sorted
    // copies, so the tag lists are left unchanged.
    classifications.sort()
    inputObject.classifications.sort()
    groupIds?.sort()
    inputObject.groupIds?.sort()
    this.driverIds?.sort()
    inputObject.driverIds?.sort()
    this.vehicleIds?.sort()
    inputObject.vehicleIds?.sort()
    return (Arrays.equals(classifications, inputObject.classifications)
      && eventStartTimeUtc == inputObject.eventStartTimeUtc
      && eventEndTimeUtc == inputObject.eventEndTimeUtc
      && groupIds.contentEquals(inputObject.groupIds)
      && driverIds.contentEquals(inputObject.driverIds)
      && vehicleIds.contentEquals(inputObject.vehicleIds)
      && tags?.sorted() == inputObject.tags?.sorted())
  }

  /**
   * Returns true only on an exact string match with a past timestamp that is generated fresh on
   * each call.
   */
  fun isDefaultStartDate(): Boolean {
    return eventStartTimeUtc == generateTimeStampForThePast()
  }

  /**
   * Also returns true when the start time string equals the given data-plan date.
   */
  fun isDefaultStartDate(dataPlanDateUtc: String): Boolean {
    return eventStartTimeUtc == generateTimeStampForThePast() ||
      eventStartTimeUtc == dataPlanDateUtc
  }

  /**
   * Returns true only on an exact string match with a future timestamp that is generated fresh on
   * each call.
   */
  fun isDefaultEndDate(): Boolean {
    return eventEndTimeUtc == generateTimeStampForTheFuture()
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Prints arrays with contentToString, so their elements appear rather than array identities, and
   * a null array prints as null.
   */
  override fun toString(): String {
    return "EventQueryRequest(limit=$limit, " +
      "classifications=${classifications.contentToString()}, " +
      "vehicleIds=${vehicleIds.contentToString()}, " +
      "driverIds=${driverIds.contentToString()}, " +
      "groupIds=${groupIds.contentToString()}, " +
      "tags=$tags, " +
      "eventStartTimeUtc=$eventStartTimeUtc, " +
      "eventEndTimeUtc=$eventEndTimeUtc, " +
      "eventGenerationTypes=$eventGenerationTypes, " +
      "continuationToken=$continuationToken, " +
      "viewed=$viewed, starred=$starred, unViewed=$unViewed)"
  }

  /**
   * Fields must stay in the order the Parcel constructor reads them, so reordering or adding a
   * field means changing both. The generation-type list is written as its size followed by each
   * value.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(limit)
    dest.writeIntArray(classifications)
    dest.writeIntArray(vehicleIds)
    dest.writeIntArray(driverIds)
    dest.writeIntArray(groupIds)
    dest.writeStringList(tags)
    dest.writeString(eventStartTimeUtc)
    dest.writeString(eventEndTimeUtc)
    dest.writeInt(eventGenerationTypes.size)
    eventGenerationTypes.forEach { dest.writeInt(it) }
    dest.writeString(continuationToken)
    // Nullable booleans: presence flag followed by the value
    dest.writeInt(if (viewed != null) 1 else 0)
    viewed?.let { dest.writeInt(if (it) 1 else 0) }
    dest.writeInt(if (starred != null) 1 else 0)
    starred?.let { dest.writeInt(if (it) 1 else 0) }
    dest.writeInt(if (unViewed != null) 1 else 0)
    unViewed?.let { dest.writeInt(if (it) 1 else 0) }
  }

  /**
   * Named CREATOR so that Android finds the Parcelable creator under that name. newArray returns
   * an array of nulls.
   */
  companion object CREATOR : Parcelable.Creator<EventQueryRequest> {
    override fun createFromParcel(parcel: Parcel): EventQueryRequest {
      return EventQueryRequest(parcel)
    }

    override fun newArray(size: Int): Array<EventQueryRequest?> {
      return arrayOfNulls(size)
    }
  }
}
