/*
 * Defines a closed set of event classifications for a detail view, each bundling a title string
 * resource, a theme background Color and a description string resource. Each subclass takes no
 * arguments and passes fixed values to the base constructor, so callers choose a subclass and read
 * its three properties. The base type implements Serializable, so instances can be put wherever a
 * Serializable is required. Because the subclasses are classes rather than objects, two separately
 * created instances of the same kind are not equal, so compare kinds with is checks instead of ==.
 */
package com.telmera.ve.compose.domain.videoDetail.model

import androidx.compose.ui.graphics.Color
import com.telmera.ve.R
import com.telmera.ve.compose.ui.theme.eventCritical
import com.telmera.ve.compose.ui.theme.eventInvalid
import com.telmera.ve.compose.ui.theme.eventMajor
import com.telmera.ve.compose.ui.theme.eventMinor
import com.telmera.ve.compose.ui.theme.eventModerate
import com.telmera.ve.compose.ui.theme.primaryBlue
import java.io.Serializable

sealed class EventClassificationForDetailView(val title: Int, val background: Color, val description: Int): Serializable {
    class Critical: EventClassificationForDetailView(
        title = R.string.event_classification_critical,
        background = eventCritical,
        description = R.string.event_classification_collision_description
    )

    class Moderate: EventClassificationForDetailView(title = R.string.event_classification_moderate_driving,
        background = eventModerate,
        description = R.string.event_classification_harsh_driving_description
    )
    class Major: EventClassificationForDetailView(title = R.string.event_classification_major,
        background = eventMajor,
        description = R.string.event_classification_dangerous_description
    )

    class Minor: EventClassificationForDetailView(title = R.string.event_classification_minor,
        background = eventMinor,
        description = R.string.event_classification_Low_risk_description
    )

    class Requested: EventClassificationForDetailView(title = R.string.event_classification_requested,
        background = primaryBlue,
        description = R.string.event_classification_requested_description
    )

    /**
     * Invalid takes its title from the blank event-list string rather than a classification name,
     * and pairs it with the generic other-event description.
     */
    class Invalid: EventClassificationForDetailView(title = R.string.event_list_blank,
        background = eventInvalid,
        description = R.string.event_classification_other_description
    )
}
