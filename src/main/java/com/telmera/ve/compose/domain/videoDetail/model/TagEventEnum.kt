/*
 * Catalogs detectable driving and driver events. Each entry ties a short tag code to an API tag
 * name, an optional API value, display and description string resources, optional numeric trigger
 * ids, the subscription tier that unlocks it, its filter family and a trackedByVTU flag.
 * getUsableTagsForSubscription narrows the entries to one tier, and getDetailsForValidTags takes
 * that narrowed list to pair incoming Tag objects with entries. getTriggerType resolves numeric
 * trigger ids. getTagsEventEnumsFromApiStrings filters TriggerEventType wrappers by name:value
 * strings. getTriggerType and getDetailsForValidTags return the first match in declaration order,
 * so reordering entries can change their results.
 */
package com.telmera.ve.compose.domain.videoDetail.model

import androidx.annotation.StringRes
import com.telmera.ve.R
import com.telmera.ve.model.TriggerEventType
import com.telmera.ve.data.network.eventDetail.trackingNetwork.model.Tag
import com.telmera.ve.data.sharedPreferences.model.SubscriptionType

enum class TagEventEnum(
    val tagType: String,
    val apiName: String,
    val apiValue: String?,
    @StringRes val formattedString: Int,
    @StringRes val description: Int,
    val triggerId: Array<Int>?,
    val triggerTypeId: Int?,
    val subscriptionType: SubscriptionType,
    val family: TagEventFamily,
    val trackedByVTU: Boolean
) {
    /**
     * The four hde_detection entries share apiName and are told apart only by apiValue, which
     * getDetailsForValidTags looks for inside the tag value.
     */
    HardBreaking(
        tagType = "HBRK",
        apiName = "hde_detection",
        apiValue = "HardBraking",
        formattedString = R.string.event_detail_trigger_hard_braking,
        description = R.string.event_detail_trigger_hard_braking_description,
        triggerId = arrayOf(155),
        triggerTypeId = 1,
        subscriptionType = SubscriptionType.Base,
        family = TagEventFamily.HarshDrivingEvents,
        trackedByVTU = true
    ),
    HardAcceleration(
        tagType = "HACL",
        apiName = "hde_detection",
        apiValue = "QuickStart",
        formattedString = R.string.event_detail_trigger_hard_acceleration,
        description = R.string.event_detail_trigger_hard_acceleration_description,
        triggerId = arrayOf(153),
        triggerTypeId = 3,
        subscriptionType = SubscriptionType.Base,
        family = TagEventFamily.HarshDrivingEvents,
        trackedByVTU = true
    ),
    HardCornering(
        tagType = "HCOR",
        apiName = "hde_detection",
        apiValue = "HardCornering",
        formattedString = R.string.event_detail_trigger_harsh_cornering,
        description = R.string.event_detail_trigger_harsh_cornering_description,
        triggerId = arrayOf(154),
        triggerTypeId = 2,
        subscriptionType = SubscriptionType.Base,
        family = TagEventFamily.HarshDrivingEvents,
        trackedByVTU = true
    ),
    /**
     * SuddenForce is the only entry with several trigger ids, so getTriggerType maps any of 90
     * through 94 to it.
     */
    SuddenForce(
        tagType = "SFRC",
        apiName = "hde_detection",
        apiValue = "Shock",
        formattedString = R.string.event_detail_trigger_sudden_force,
        description = R.string.event_detail_trigger_sudden_force_description,
        triggerId = arrayOf(
            90, 91, 92,
            93, 94
        ),
        triggerTypeId = 4,
        subscriptionType = SubscriptionType.Base,
        family = TagEventFamily.HarshDrivingEvents,
        trackedByVTU = true
    ),
    /**
     * StopSignViolation and PhoneDistraction have neither a trigger id nor a trigger type id, so
     * getTriggerType never returns them; they can only be reached by API-name matching.
     */
    StopSignViolation(
        tagType = "RSTP",
        apiName = "stop_sign_violation",
        apiValue = null,
        formattedString = R.string.event_detail_event_stop_sign_violation,
        description = R.string.event_detail_event_stop_sign_violation_description,
        triggerId = null,
        triggerTypeId = null,
        subscriptionType = SubscriptionType.Base,
        family = TagEventFamily.RoadFacingEvents,
        trackedByVTU = false
    ),
    PhoneDistraction(
        tagType = "PDIS",
        apiName = "phone_distraction",
        apiValue = null,
        formattedString = R.string.event_trigger_phone_distraction,
        description = R.string.event_detail_phone_distraction_description,
        triggerId = null,
        triggerTypeId = null,
        subscriptionType = SubscriptionType.Base,
        family = TagEventFamily.DriverFacingEvents,
        trackedByVTU = false
    ),
    Tailgating(
        tagType = "TAIL",
        apiName = "tailgating",
        apiValue = null,
        formattedString = R.string.event_detail_event_tailgating,
        description = R.string.event_detail_event_tailgating_description,
        triggerId = null,
        triggerTypeId = 7,
        subscriptionType = SubscriptionType.Base,
        family = TagEventFamily.RoadFacingEvents,
        trackedByVTU = false
    ),
    /**
     * PedestrianCollisionWarning is the only Adas-tier entry; the four entries that follow need
     * AdasDms.
     */
    PedestrianCollisionWarning(
        tagType = "PCW",
        apiName = "vulnerable_road_user",
        apiValue = null,
        formattedString = R.string.event_trigger_pedestrian_collision_warning,
        description = R.string.event_trigger_pedestrian_collision_warning_description,
        triggerId = null,
        triggerTypeId = 5,
        subscriptionType = SubscriptionType.Adas,
        family = TagEventFamily.RoadFacingEvents,
        trackedByVTU = false
    ),
    Tiredness(
        tagType = "TRDN",
        apiName = "drowsiness",
        apiValue = null,
        formattedString = R.string.event_trigger_tiredness,
        description = R.string.event_trigger_tiredness_description,
        triggerId = null,
        triggerTypeId = 8,
        subscriptionType = SubscriptionType.AdasDms,
        family = TagEventFamily.DriverFacingEvents,
        trackedByVTU = false
    ),
    Distraction(
        tagType = "DIS",
        apiName = "head_pose_distraction",
        apiValue = null,
        formattedString = R.string.event_trigger_distracted,
        description = R.string.event_trigger_distracted_description,
        triggerId = null,
        triggerTypeId = 9,
        subscriptionType = SubscriptionType.AdasDms,
        family = TagEventFamily.DriverFacingEvents,
        trackedByVTU = false
    ),
    PhoneCallDetection(
        tagType = "CAL",
        apiName = "calling",
        apiValue = null,
        formattedString = R.string.event_trigger_phone_call_detection,
        description = R.string.event_trigger_phone_call_detection_description,
        triggerId = null,
        triggerTypeId = 10,
        subscriptionType = SubscriptionType.AdasDms,
        family = TagEventFamily.DriverFacingEvents,
        trackedByVTU = false
    ),
    Smoking(
        tagType = "SMK",
        apiName = "smoking",
        apiValue = null,
        formattedString = R.string.event_trigger_smoking,
        description = R.string.event_trigger_smoking_description,
        triggerId = null,
        triggerTypeId = 11,
        subscriptionType = SubscriptionType.AdasDms,
        family = TagEventFamily.DriverFacingEvents,
        trackedByVTU = false
    );

    companion object {

        /**
         * Looks up the trigger id first, scanning each entry's triggerId array. Only when that
         * finds nothing, or triggerId is null, does it compare triggerTypeId. Example: (91, 1)
         * returns SuddenForce because 91 is in its array, even though 1 is HardBreaking's type id;
         * (999, 1) returns HardBreaking through the fallback. It returns null when both arguments
         * are null or nothing matches.
         */
        fun getTriggerType(triggerId: Int?, triggerTypeId: Int?): TagEventEnum? {
            if (triggerId != null) {
                values().forEach {
                    // The null check is needed because entries without trigger ids store null, not
                    // an empty array.
                    if (it.triggerId != null && it.triggerId.contains(triggerId))
                        return it
                }
            }

            if (triggerTypeId != null) {
                values().forEach { if (it.triggerTypeId != null && triggerTypeId == it.triggerTypeId) return it }
            }
            return null
        }

        /**
         * Pairs each Tag with the first usable entry whose apiName equals the tag name and whose
         * apiValue, when set, is contained in the tag value. Tags with no match are dropped, so
         * the result can be shorter than the input; it keeps input order, and duplicate tags give
         * duplicate results.
         */
        fun getDetailsForValidTags(
            usableTagsForSubscription: List<TagEventEnum>,
            tags: List<Tag>
        ): List<VideoTagWithDetail> = tags.mapNotNull { tag ->
            usableTagsForSubscription
                .find {
                    // An entry with a null apiValue matches any value under its apiName. For
                    // hde_detection the valued entries are tried in order: a value containing
                    // Shock gives SuddenForce, unless it also contains HardBraking, which comes
                    // first.
                    it.apiName == tag.name && (it.apiValue == null || tag.value.contains(it.apiValue))
                }
                ?.let { tagEventEnum ->
                    VideoTagWithDetail(
                        tag = tag,
                        tagEventEnum = tagEventEnum
                    )
                }
        }

        /**
         * Base keeps only Base entries (7), Adas adds PedestrianCollisionWarning (8), and any
         * other subscription value, such as AdasDms, keeps all 11 entries.
         */
        fun getUsableTagsForSubscription(currentSubscription: SubscriptionType): List<TagEventEnum> {
            return values().filter {
                when (currentSubscription) {
                    SubscriptionType.Base -> it.subscriptionType == SubscriptionType.Base
                    SubscriptionType.Adas -> it.subscriptionType == SubscriptionType.Base || it.subscriptionType == SubscriptionType.Adas
                    else -> true
                }
            }
        }

        /**
         * Selects usable wrappers with strings of the form apiName:value. A value of * picks every
         * usable entry with that apiName, and any other value must equal apiValue exactly.
         * Example: hde_detection:* adds all usable harsh-driving entries, while
         * hde_detection:Shock adds only SuddenForce. Results follow string order, then usable-list
         * order, and an entry picked by several strings appears more than once.
         */
        fun getTagsEventEnumsFromApiStrings(
            usableTagsForSubscription: List<TriggerEventType>,
            strings: List<String>
        ): List<TriggerEventType> {
            val tagsToShow = mutableListOf<TriggerEventType>()
            strings.forEach { string ->
                val parts = string.split(":")
                // split yields two parts only when the string has exactly one colon, so a:b:c and
                // strings without a colon are skipped.
                if (parts.size == 2) {
                    usableTagsForSubscription.forEach { usableTagsEventType ->
                        val tagEventEnum = usableTagsEventType.tagEventEnum
                        when {
                            parts[0] == tagEventEnum.apiName && parts[1] == "*" -> tagsToShow.add(usableTagsEventType)
                            // An entry with a null apiValue can never match here, because parts[1]
                            // is a non-null string; such entries can only be selected through *.
                            parts[0] == tagEventEnum.apiName && parts[1] == tagEventEnum.apiValue -> tagsToShow.add(usableTagsEventType)
                        }
                    }
                }
            }
            return tagsToShow
        }
    }
}
