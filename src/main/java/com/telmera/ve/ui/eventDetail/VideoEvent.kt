/*
 * Defines the fixed set of video event kinds, each pairing a title string resource with a
 * description string resource for display. Because they are Serializable, instances can be placed
 * in a Bundle or an Intent extra.
 */
package com.telmera.ve.ui.eventDetail

import com.telmera.ve.R
import java.io.Serializable

sealed class VideoEvent(val formattedString: Int, val description: Int) : Serializable {
    class None :
        VideoEvent(R.string.event_detail_event_none, R.string.event_list_blank)

    class Tailgating : VideoEvent(
        R.string.event_detail_event_tailgating,
        R.string.event_detail_event_tailgating_description
    )

    class PhoneDistraction : VideoEvent(
        R.string.event_trigger_phone_distraction,
        R.string.infosheet_events_phone_distraction
    )

    class StopSignViolation : VideoEvent(
        R.string.event_detail_event_stop_sign_violation,
        R.string.event_detail_event_stop_sign_violation_description
    )
}
