/*
 * Fetches trigger tag types over Retrofit and turns them into TriggerEventType entries ordered by
 * TagEventEnum. An unsuccessful response or any Exception thrown during the call yields an empty
 * list.
 */
package com.telmera.ve.data.network.triggerTagTypes

import com.telmera.ve.data.model.TriggerEventType
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.data.model.videoDetail.TagEventFamily
import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.triggerTagTypes.model.TriggerTagTypes

class TriggerTagTypesNetworkDataSource(
    private val retrofitImpl: IRetrofitClient
) : ITriggerTagTypesNetworkDataSource {

    override suspend fun getTriggerEventTypes(): List<TriggerEventType> {
        val api = retrofitImpl.create(TriggerTagTypesAPI::class.java)
        return try {
            val response = api.getTriggerTagTypes()
            if (response.isSuccessful) {
                // A successful response with a null body makes !! throw, and the catch below then
                // returns an empty list.
                buildTriggerTagGroupList(response.body()!!)
            } else {
                ArrayList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    private fun buildTriggerTagGroupList(triggerTagTypes: TriggerTagTypes): List<TriggerEventType> {
        val concreteList = mutableListOf<TriggerEventType>()
        // Output follows TagEventEnum declaration order rather than server order. An acronym
        // matching no enum entry is dropped, and one listed in several active groups is added once
        // for each occurrence.
        for (tee in TagEventEnum.values()) {
            for (active in triggerTagTypes.activeTriggerTagTypes) {
                for (type in active.tagTypes) {
                    if (type.tagTypeAcronym == tee.tagType) {
                        concreteList.add(TriggerEventType(type.tagTypeAcronym, tee, tee.family))
                    }
                }
            }
            // Disabled types keep their matching enum entry but get DisabledEvents in place of the
            // enum's own family.
            for (type in triggerTagTypes.disabledTriggerTagTypes) {
                if (type.tagTypeAcronym == tee.tagType) {
                    concreteList.add(
                        TriggerEventType(
                            type.tagTypeAcronym,
                            tee,
                            TagEventFamily.DisabledEvents
                        )
                    )
                }
            }
        }
        return concreteList
    }
}
