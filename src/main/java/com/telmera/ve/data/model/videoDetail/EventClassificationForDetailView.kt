/*
 * Ties each event classification to a numeric API id, a title string resource and a theme
 * background colour, as a closed set of Java-serializable subclasses.
 */
package com.telmera.ve.data.model.videoDetail

import androidx.compose.ui.graphics.Color
import com.telmera.ve.R
import com.telmera.ve.ui.theme.eventCritical
import com.telmera.ve.ui.theme.eventInvalid
import com.telmera.ve.ui.theme.eventMajor
import com.telmera.ve.ui.theme.eventMinor
import com.telmera.ve.ui.theme.eventModerate
import com.telmera.ve.ui.theme.primaryBlue
import java.io.Serializable

/**
 * Subclasses are plain classes, not objects, so each construction yields a new instance, and two
 * instances of the same subclass compare equal only by reference.
 */
sealed class EventClassificationForDetailView(val apiId: Int, val title: Int, val background: Color) : Serializable {
    class Requested : EventClassificationForDetailView(0, R.string.event_classification_requested, primaryBlue)
    class Moderate : EventClassificationForDetailView(1, R.string.event_classification_moderate_driving, eventModerate)
    class Major : EventClassificationForDetailView(2, R.string.event_classification_major, eventMajor)
    class Critical : EventClassificationForDetailView(3, R.string.event_classification_critical, eventCritical)
    class Minor : EventClassificationForDetailView(4, R.string.event_classification_minor, eventMinor)
    /**
     * Invalid's id 999 stands apart from the consecutive ids 0 to 4 used by the other subclasses.
     */
    class Invalid : EventClassificationForDetailView(999, R.string.empty_string, eventInvalid)
}
