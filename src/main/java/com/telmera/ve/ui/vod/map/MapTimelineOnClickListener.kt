/*
 * Callbacks reporting which plot had its preview or timeline entry tapped.
 */
package com.telmera.ve.ui.vod.map

import com.telmera.ve.model.vod.JourneyPlotTp

interface MapTimelineOnClickListener {
    fun onPreviewVideoClick(journeyPlotTp: JourneyPlotTp)
    fun onTimelineEventClick(journeyPlotTp: JourneyPlotTp)
}
