/*
 * Lists the video trigger kinds, each carrying a title string resource id and a description string
 * resource id. Subclasses hold no state beyond these two values. Being Serializable lets an
 * instance travel in a Bundle or an Intent extra.
 */
package com.telmera.ve.ui.eventDetail

import com.telmera.ve.R
import java.io.Serializable

/**
 * formattedString and description are resource ids to resolve with getString, not text.
 */
sealed class VideoTrigger(val formattedString: Int, val description: Int) : Serializable {

    class None : VideoTrigger(
        R.string.event_detail_trigger_hard_acceleration,
        R.string.event_detail_trigger_hard_acceleration_description)

    class HardAcceleration : VideoTrigger(
        R.string.event_detail_trigger_hard_acceleration,
        R.string.event_detail_trigger_hard_acceleration_description)

    class HarshCornering : VideoTrigger(
        R.string.event_detail_trigger_harsh_cornering,
        R.string.event_detail_trigger_harsh_cornering_description)

    class HardBraking : VideoTrigger(
        R.string.event_detail_trigger_hard_braking,
        R.string.event_detail_trigger_hard_braking_description)

    class SuddenForce : VideoTrigger(
        R.string.event_detail_trigger_sudden_force,
        R.string.event_detail_trigger_sudden_force_description)
}
