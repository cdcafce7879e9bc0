/*
 * Extra keys matching the activity's literal keys, plus map zoom and alpha values.
 */
package com.telmera.ve.ui.vod.map

const val VEHICLE_JOURNEY_PLOTS = "extra_journey_plots"
const val VEHICLE_JOURNEY_SELECTED_PLOT_POSITION = "extra_journey_selected_plot_position"
const val ZOOM_OUT_PRIVATE_PLOT = 80000L
const val ALPHA_FOR_DISABLE_PLOT = 0.4f
