/*
 * Shared values for the timeline map screen: dp sizes, an extra key and a default radius.
 */
package com.telmera.ve.ui.vod.map

const val GOOGLE_MAP_MARKER_BOUNDS_PADDING_DP = 150
const val SELECTED_HOUR_SLOT_ACTIVITY_EXTRA = "extra_selected_hour_slot_string"
const val MARKER_SIZE_DP = 26
const val BOTTOM_SHEET_PEAK_SIZE_DP = 280

const val DEFAULT_RADIUS = 100L
