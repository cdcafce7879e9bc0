/*
 * Holds the shared key for the selected date, used by extras and saved state.
 */
package com.telmera.ve.ui.vod.timeSelection

const val SELECTED_DATE_ACTIVITY_EXTRA = "extra_selected_date_string"
