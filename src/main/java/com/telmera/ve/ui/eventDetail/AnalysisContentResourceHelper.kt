/*
 * Builds the text lines for the analysis section: a tracker sentence with the trigger in bold, a
 * risk sentence filled with the risk type, and a sentence that lists AI-detected video events in
 * bold. Both spannable methods follow the same pattern. They record the builder's length, append a
 * piece, then set a bold StyleSpan from the recorded index to the new end. All strings come from
 * the supplied context's resources.
 */
package com.telmera.ve.ui.eventDetail

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import com.telmera.ve.R
import com.telmera.ve.ui.utils.getRiskType

class AnalysisContentResourceHelper(
    val context: Context
) {
    /**
     * The result is the prefix string, a space, then the trigger; only the trigger is bold,
     * because the span starts after the space.
     */
    fun getTrackerInfoString(triggerString: String): SpannableStringBuilder {
        val beginning = "${context.applicationContext.getString(R.string.event_details_analysis_tracker_detected_single_detection_text)} "
        val boldText = triggerString

        val text: SpannableStringBuilder = SpannableStringBuilder(beginning)

        text.apply {
            val startIndexOfBold = text.length
            append(boldText)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from picking up the bold style.
            setSpan(StyleSpan(Typeface.BOLD), startIndexOfBold, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    /**
     * Fills the format string with the risk type that getRiskType derives from the classification
     * id; String.format uses the default locale.
     */
    fun getRiskInfoString(classificationId: Int): String {
        return String.format(
            context.getString(R.string.event_details_analysis_last_bulletpoint_text),
            getRiskType(classificationId, context)
        )
    }

    fun getAIEventDetection(videoEvents: List<VideoEvent>?): SpannableStringBuilder? {
        // Returns null rather than a sentence with no events in it.
        if (videoEvents.isNullOrEmpty()) return null
        val beginning = context.applicationContext.getString(R.string.event_details_ai_event_detected)

        val text = SpannableStringBuilder(beginning)

        // Every event except the last is appended as " name " in bold, followed by the word_and
        // string; the last event is appended as " name". For events A, B, C the result is prefix +
        // " A " + and + " B " + and + " C", and then the full stop.
        videoEvents.forEachIndexed { index, videoEvent ->
            if (videoEvents.size > 1 && index != videoEvents.size - 1) {
                text.apply {
                    val startIndexOfBold = text.length
                    append(" ${context.applicationContext.getString(videoEvent.formattedString)} ")
                    setSpan(StyleSpan(Typeface.BOLD), startIndexOfBold, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append(context.applicationContext.getString(R.string.word_and))
                }
            } else {
                text.apply {
                    val startIndexOfBold = text.length
                    append(" ${context.applicationContext.getString(videoEvent.formattedString)}")
                    setSpan(StyleSpan(Typeface.BOLD), startIndexOfBold, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        // The full stop falls outside every bold span.
        text.append(".")

        return text
    }
}
