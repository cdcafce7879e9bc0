/*
 * Catalogues the taggable event types, tying each to an API tag name and optional value, title and
 * description string resources, optional trigger ids and trigger type id, a family and a
 * trackedByVTU flag. The companion maps incoming data back to entries. getTriggerType searches all
 * entries by number. The two internal functions match API tags or "name:value" strings against
 * only the entries or items a caller passes in as usable for the subscription.
 */
package com.telmera.ve.data.model.videoDetail

import androidx.annotation.StringRes
import com.telmera.ve.R
import com.telmera.ve.data.model.TriggerEventType
import com.telmera.ve.data.network.eventDetail.trackingNetwork.model.Tag

/**
 * The companion lookups search in declaration or list order and take the first match. A null
 * apiValue means any value of the API tag name is accepted. A null triggerId or triggerTypeId
 * means the entry cannot be found through that number.
 */
enum class TagEventEnum(
    val tagType: String,
    val apiName: String,
    val apiValue: String?,
    @StringRes val formattedString: Int,
    @StringRes val description: Int,
    val triggerId: Array<Int>?,
    val triggerTypeId: Int?,
    val family: TagEventFamily,
    val trackedByVTU: Boolean
) {

    /**
     * Only the four harsh-driving entries have a non-null apiValue and triggerId array and set
     * trackedByVTU to true; they share the apiName hde_detection and differ only by apiValue.
     */
    HardBreaking(
        "HBRK",
        "hde_detection",
        "HardBraking",
        R.string.event_detail_trigger_hard_braking,
        R.string.event_detail_trigger_hard_braking_description,
        arrayOf(155),
        1,
        TagEventFamily.HarshDrivingEvents,
        true
    ),
    HardAcceleration(
        "HACL",
        "hde_detection",
        "QuickStart",
        R.string.event_detail_trigger_hard_acceleration,
        R.string.event_detail_trigger_hard_acceleration_description,
        arrayOf(153),
        3,
        TagEventFamily.HarshDrivingEvents,
        true
    ),
    HardCornering(
        "HCOR",
        "hde_detection",
        "HardCornering",
        R.string.event_detail_trigger_harsh_cornering,
        R.string.event_detail_trigger_harsh_cornering_description,
        arrayOf(154),
        2,
        TagEventFamily.HarshDrivingEvents,
        true
    ),
    /**
     * SuddenForce is the only entry listing several trigger ids, so any of 90 to 94 resolves to it
     * in getTriggerType.
     */
    SuddenForce(
        "SFRC",
        "hde_detection",
        "Shock",
        R.string.event_detail_trigger_sudden_force,
        R.string.event_detail_trigger_sudden_force_description,
        arrayOf(90, 91, 92, 93, 94),
        4,
        TagEventFamily.HarshDrivingEvents,
        true
    ),
    StopSignViolation(
        "RSTP",
        "stop_sign_violation",
        null,
        R.string.event_detail_event_stop_sign_violation,
        R.string.event_detail_event_stop_sign_violation_description,
        null,
        15,
        TagEventFamily.RoadFacingEvents,
        false
    ),
    /**
     * With both triggerId and triggerTypeId null, this entry, like several later ones, is never
     * returned by getTriggerType and is reached only through the tag-based lookups.
     */
    PhoneDistraction(
        "PDIS",
        "phone_distraction",
        null,
        R.string.event_trigger_phone_distraction,
        R.string.event_detail_phone_distraction_description,
        null,
        null,
        TagEventFamily.DriverFacingEvents,
        false
    ),
    AdverseConditions(
        "DRC",
        "dangerous_road_condition",
        null,
        R.string.event_trigger_phone_adverse_conditions,
        R.string.event_detail_phone_adverse_conditions_description,
        null,
        null,
        TagEventFamily.RoadFacingEvents,
        false
    ),

    Tailgating(
        "TAIL",
        "tailgating",
        null,
        R.string.event_detail_event_tailgating,
        R.string.event_detail_event_tailgating_description,
        null,
        7,
        TagEventFamily.RoadFacingEvents,
        false
    ),
    PedestrianCollisionWarning(
        "PCW",
        "vulnerable_road_user",
        null,
        R.string.event_trigger_pedestrian_collision_warning,
        R.string.event_trigger_pedestrian_collision_warning_description,
        null,
        5,
        TagEventFamily.RoadFacingEvents,
        false
    ),
    Tiredness(
        "TRDN",
        "drowsiness",
        null,
        R.string.event_trigger_tiredness,
        R.string.event_trigger_tiredness_description,
        null,
        8,
        TagEventFamily.DriverFacingEvents,
        false
    ),
    Distraction(
        "DIS",
        "head_pose_distraction",
        null,
        R.string.event_trigger_distracted,
        R.string.event_trigger_distracted_description,
        null,
        9,
        TagEventFamily.DriverFacingEvents,
        false
    ),
    PhoneCallDetection(
        "CAL",
        "calling",
        null,
        R.string.event_trigger_phone_call_detection,
        R.string.event_trigger_phone_call_detection_description,
        null,
        10,
        TagEventFamily.DriverFacingEvents,
        false
    ),
    Smoking(
        "SMK",
        "smoking",
        null,
        R.string.event_trigger_smoking,
        R.string.event_trigger_smoking_description,
        null,
        11,
        TagEventFamily.DriverFacingEvents,
        false
    ),
    RoadCameraCovered(
        "RFCC",
        "ffc_privacy_mode",
        null,
        R.string.event_trigger_road_camera_covered,
        R.string.event_trigger_road_camera_covered_description,
        null,
        null,
        TagEventFamily.RoadFacingEvents,
        false
    ),
    DriverCameraCovered(
        "DFCC",
        "dfc_privacy_mode",
        null,
        R.string.event_trigger_driver_camera_covered,
        R.string.event_trigger_driver_camera_covered_description,
        null,
        19,
        TagEventFamily.DriverFacingEvents,
        false
    ),
    LaneDeparture(
        "LDW",
        "lane_departure",
        null,
        R.string.event_trigger_lane_departure,
        R.string.event_trigger_lane_departure_description,
        null,
        13,
        TagEventFamily.RoadFacingEvents,
        false
    ),
    PostedSpeedExceeded(
        "PSE",
        "overspeeding",
        null,
        R.string.event_trigger_overspeeding,
        R.string.event_trigger_overspeeding_description,
        null,
        null,
        TagEventFamily.RoadFacingEvents,
        false
    ),
    Collision(
        "COL",
        "crash",
        null,
        R.string.event_trigger_collision,
        R.string.event_trigger_collision_description,
        null,
        null,
        TagEventFamily.RoadFacingEvents,
        false
    ),
    NearMiss(
        "NMS",
        "near_miss",
        null,
        R.string.event_trigger_near_miss,
        R.string.event_trigger_near_miss_description,
        null,
        null,
        TagEventFamily.RoadFacingEvents,
        false
    ),
    SeatBeltUnfastened(
        "SBU",
        "missing_seatbelt",
        null,
        R.string.event_trigger_seatbelt,
        R.string.event_trigger_seatbelt_description,
        null,
        14,
        TagEventFamily.DriverFacingEvents,
        false
    ),
    TrafficLightViolation(
        "TLV",
        "traffic_light_violation",
        null,
        R.string.event_trigger_traffic_light_violation,
        R.string.event_trigger_traffic_light_violation_description,
        null,
        null,
        TagEventFamily.RoadFacingEvents,
        false
    ),
    FoodInHand(
        "FIH",
        "food_in_hand",
        null,
        R.string.event_trigger_food_in_hand,
        R.string.event_trigger_food_in_hand_description,
        null,
        null,
        TagEventFamily.DriverFacingEvents,
        false
    ),
    AnimalEncounter(
        "AOR",
        "animal_encounter",
        null,
        R.string.event_trigger_animal,
        R.string.event_trigger_animal_description,
        null,
        null,
        TagEventFamily.RoadFacingEvents,
        false
    ),
    ExternalCause(
        "DEX",
        "driver_exonerated",
        null,
        R.string.event_trigger_external_cause,
        R.string.event_trigger_external_cause_description,
        null,
        null,
        TagEventFamily.RoadFacingEvents,
        false
    ),
    OtherVehicleCutoff(
        "OVC",
        "other_cutoff",
        null,
        R.string.event_trigger_other_vehicle_cutoff,
        R.string.event_trigger_other_vehicle_cutoff_description,
        null,
        null,
        TagEventFamily.RoadFacingEvents,
        false
    );

    companion object {
        /**
         * Tries triggerId against every entry first and only then triggerTypeId. For example
         * getTriggerType(92, 1) returns SuddenForce because 92 is in its array, although 1 is
         * HardBreaking's triggerTypeId.
         */
        fun getTriggerType(triggerId: Int?, triggerTypeId: Int?): TagEventEnum? {

            // A null triggerId skips this pass; the return inside forEach exits getTriggerType
            // itself at the first match.
            triggerId?.let { id ->
                entries.forEach {
                    if (it.triggerId != null && it.triggerId.contains(id)) {
                        return it
                    }
                }
            }

            // Reached only when triggerId is null or matched nothing; getTriggerType(null, 7)
            // returns Tailgating.
            triggerTypeId?.let { id ->
                entries.forEach {
                    if (it.triggerTypeId != null && id == it.triggerTypeId) {
                        return it
                    }
                }
            }

            // Neither number matched or both were null, as in getTriggerType(200, 99).
            return null
        }

        /**
         * Pairs each tag with the first usable entry whose apiName equals the tag name and whose
         * apiValue is null or contained in the tag value. Unmatched tags are dropped, so the
         * result holds at most one item per tag, in tag order.
         */
        internal fun getDetailsForValidTags(
            usableTagsForSubscription: List<TagEventEnum>,
            tags: List<Tag>
        ): List<VideoTagWithDetail> {
            // A hde_detection tag whose value contains Shock yields a SuddenForce pairing only if
            // SuddenForce is in the usable list. A tailgating tag matches Tailgating whatever its
            // value, because that entry's apiValue is null.
            return tags.mapNotNull { tag ->
                usableTagsForSubscription.firstOrNull { event ->
                    event.apiName == tag.name &&
                        (
                            event.apiValue == null ||
                                tag.value.contains(event.apiValue)
                            )
                }?.let {
                    VideoTagWithDetail(
                        tag = tag,
                        tagEventEnum = it
                    )
                }
            }
        }

        /**
         * Expands "apiName:apiValue" strings into the usable items they select. A string without
         * exactly one colon, such as "smoking" or "a:b:c", is skipped. Results are flattened in
         * input order and duplicates are kept.
         */
        internal fun getTagsEventEnumsFromApiStrings(
            usableTagsForSubscription: List<TriggerEventType>,
            strings: List<String>
        ): List<TriggerEventType> {
            return strings.mapNotNull { tag ->
                tag.split(":").takeIf { splitted ->
                    splitted.size == 2
                }?.let { splitted ->
                    usableTagsForSubscription.mapNotNull { event ->
                        when {
                            // A star selects every usable item with that apiName, so
                            // "hde_detection:*" yields all usable harsh-driving items.
                            splitted[0] == event.tagEventEnum.apiName && splitted[1] == "*" -> event
                            // Otherwise the value must equal apiValue exactly:
                            // "hde_detection:Shock" selects only SuddenForce, and entries with a
                            // null apiValue are selected only by "*", so "tailgating:x" selects
                            // nothing.
                            splitted[0] == event.tagEventEnum.apiName && splitted[1] == event.tagEventEnum.apiValue -> event
                            else -> null
                        }
                    }
                }
            }.flatten()
        }
    }
}
