/*
 * Loads trigger tag types from the server and maps them onto TagEventEnum entries.
 * getTriggerEventTypes runs the call synchronously and passes the body to
 * buildTriggerTagGroupList. That method keeps only the acronyms that equal some entry's tagType.
 * Any failure, including an unsuccessful status, gives an empty list rather than null.
 */
package com.telmera.ve.network.triggerTagTypes

import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum
import com.telmera.ve.compose.domain.videoDetail.model.TagEventFamily
import com.telmera.ve.model.TriggerEventType
import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.triggerTagTypes.model.TriggerTagTypes

class TriggerTagTypesNetworkDataSource(private val retrofitImpl: IRetrofitClient) :
    ITriggerTagTypesNetworkDataSource {
    override suspend fun getTriggerEventTypes(): List<TriggerEventType> {
        val apiService = retrofitImpl.create(TriggerTagTypesAPI::class.java)
        return try {
            val response = apiService.getTriggerTagTypes().execute()
            if (response.isSuccessful) {
                // A successful response with a null body throws here, and the catch below turns
                // that into an empty list.
                buildTriggerTagGroupList(response.body()!!)
            } else {
                emptyList()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            emptyList()
        }
    }

    private fun buildTriggerTagGroupList(triggerTagTypes: TriggerTagTypes): List<TriggerEventType> {
        val triggerEventTypes = mutableListOf<TriggerEventType>()
        // The enum is the outer loop, so results follow enum declaration order, not server order.
        // An acronym that matches no entry is dropped, and an acronym listed twice is added twice.
        TagEventEnum.values().forEach { triggerTag ->
            triggerTagTypes.activeTriggerTagTypes.forEach { triggerTagGroups ->
                triggerTagGroups.tagTypes.forEach { tag ->
                    if (tag.tagTypeAcronym == triggerTag.tagType) {
                        triggerEventTypes.add(
                            TriggerEventType(
                                title = tag.tagTypeAcronym,
                                TagEventEnum = triggerTag,
                                family = triggerTag.family
                            )
                        )
                    }
                }
            }
            // Disabled tags keep their enum entry but get the DisabledEvents family instead of the
            // entry's own family.
            triggerTagTypes.disabledTriggerTagTypes.forEach { tag ->
                if (tag.tagTypeAcronym == triggerTag.tagType) {
                    triggerEventTypes.add(
                        TriggerEventType(
                            title = tag.tagTypeAcronym,
                            TagEventEnum = triggerTag,
                            family = TagEventFamily.DisabledEvents
                        )
                    )
                }
            }
        }
        return triggerEventTypes
    }
}
