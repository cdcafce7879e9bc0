/*
 * Groups event types into families, each with a group code and title and description string
 * resources for the trigger filter list.
 */
package com.telmera.ve.data.model.videoDetail

import androidx.annotation.StringRes
import com.telmera.ve.R

/**
 * groupType is not unique: HarshDrivingEvents and DriverFacingEvents both use RFE, so a lookup by
 * code alone cannot tell them apart.
 */
enum class TagEventFamily(val groupType: String, @StringRes val title: Int, @StringRes val description: Int) {
    HarshDrivingEvents("RFE", R.string.event_trigger_filter_list_harsh_driving_title, R.string.event_trigger_filter_list_harsh_driving_subtitle),
    RoadFacingEvents("DFE", R.string.event_trigger_filter_list_road_facing_title, R.string.event_trigger_filter_list_road_facing_subtitle),
    DriverFacingEvents("RFE", R.string.event_trigger_filter_list_driver_facing_title, R.string.event_trigger_filter_list_driver_facing_subtitle),
    DisabledEvents("", R.string.event_trigger_filter_list_disabled_title, R.string.event_trigger_filter_list_disabled_subtitle)
}
