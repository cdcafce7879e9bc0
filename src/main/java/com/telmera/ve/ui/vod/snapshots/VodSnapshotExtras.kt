/*
 * Constant key strings naming extras for a timeline plot and the journeys in a selected hour slot.
 */
package com.telmera.ve.ui.vod.snapshots

const val ACTIVITY_EXTRA_PLOT = "extra_timeline_plot"
const val JOURNEYS_IN_SELECTED_HOUR_SLOT = "extra_journeys_in_selected_hour_slot"
