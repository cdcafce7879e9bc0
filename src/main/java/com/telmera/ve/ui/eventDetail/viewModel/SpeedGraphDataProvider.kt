/*
 * Contract for supplying a speed graph: the points to plot, labels for both axes, and the tracking
 * tags an implementation accepts as valid.
 */
package com.telmera.ve.ui.eventDetail.viewModel

import com.app.verizon.speedgraph.videoexperience.custom.model.AxisValue
import com.app.verizon.speedgraph.videoexperience.custom.model.PointValue
import com.telmera.ve.model.EventTrackings
import com.telmera.ve.network.eventDetail.HdeTrackingTag

interface SpeedGraphDataProvider {

    fun prepareSpeedDataPoints(): List<PointValue>

    fun getValidTrackingTags(): List<HdeTrackingTag>

    fun prepareYAxisValues(): List<AxisValue>

    /**
     * This is the only method here that takes its inputs as arguments.
     */
    fun prepareXAxisValues(eventStartTime: String, trackings: List<EventTrackings>): List<AxisValue>

}
