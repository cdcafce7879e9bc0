/*
 * Lists the families that group tag events in the trigger filter list, each with a group code and
 * title and subtitle string resources. TagEventEnum entries each name their family, and
 * getByGroupType maps a group code back to a family.
 */
package com.telmera.ve.compose.domain.videoDetail.model

import androidx.annotation.StringRes
import com.telmera.ve.R

/**
 * groupType is not unique. HarshDrivingEvents and RoadFacingEvents both use "RFE".
 */
enum class TagEventFamily(
    val groupType: String,
    @StringRes val title: Int,
    @StringRes val description: Int
) {
    HarshDrivingEvents(
        groupType = "RFE",
        title = R.string.event_trigger_filter_list_harsh_driving_title,
        description = R.string.event_trigger_filter_list_harsh_driving_subtitle
    ),
    RoadFacingEvents(
        groupType = "RFE",
        title = R.string.event_trigger_filter_list_road_facing_title,
        description = R.string.event_trigger_filter_list_road_facing_subtitle
    ),
    DriverFacingEvents(
        groupType = "DFE",
        title = R.string.event_trigger_filter_list_driver_facing_title,
        description = R.string.event_trigger_filter_list_driver_facing_subtitle
    ),
    DisabledEvents(
        groupType = "",
        title = R.string.event_trigger_filter_list_disabled_title,
        description = R.string.event_trigger_filter_list_disabled_subtitle
    );

    companion object {
        /**
         * Returns the first family whose code matches, so RFE always yields HarshDrivingEvents and
         * never RoadFacingEvents; an unknown code yields null.
         */
        fun getByGroupType(groupType: String): TagEventFamily? = values()
            .find { it.groupType == groupType }
    }
}
