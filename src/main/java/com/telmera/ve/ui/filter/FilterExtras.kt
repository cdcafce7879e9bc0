/*
 * Extra keys and request codes for the filter flow. FilterActivity writes the same values as
 * literals, so any change here must also be made there.
 */
package com.telmera.ve.ui.filter

const val FILTER_ACTIVITY_EXTRA = "FilterActivityExtra"

const val FILTER_VEHICLE_LIST = "FilterVehicleList"
const val FILTER_DRIVER_LIST = "FilterDriverList"
const val FILTER_GROUP_LIST = "FilterGroupList"
const val FILTER_CATEGORY_TYPE = "FilterCategoryType"
const val FILTER_TAGS_LIST = "FilterTagsList"

const val CATEGORY_REQUEST_CODE = 112
const val FILTERED_TAGS_REQUEST_CODE = 116
