/*
 * Renders the analysis section of a video-detail screen as a header row followed by a column of
 * bullet sentences, all built from the parameters passed in. The header shows a title, an info
 * button that calls onInfoClick, and a classification badge. The bullets follow in a fixed order:
 * the primary finding, an optional list of tagged events, then either an updated-classification
 * note or a risk footnote, and finally an optional dismissal note. Empty or null inputs hide their
 * bullet, except the primary finding, which falls back to an N/A label so its sentence always
 * renders.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.data.model.Event
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.data.model.videoDetail.VideoTagWithDetail
import com.telmera.ve.domain.utils.EventUtils
import com.telmera.ve.ui.component.AnalysisItemWithEvent

/**
 * updatedClassificationText and dismissedText are parsed as HTML with AnnotatedString.fromHtml, so
 * any markup in them becomes styling instead of literal text. A null value for either one hides
 * its bullet. tagEventEnum and currentTagEvents act independently: the first drives the primary
 * finding and the second drives the tag list and whether the risk footnote appears.
 */
@Composable
fun VideoDetailAnalysis(
    currentEvent: Event,
    tagEventEnum: TagEventEnum?,
    currentTagEvents: List<VideoTagWithDetail>,
    updatedClassificationText: String?,
    dismissedText: String?,
    onInfoClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The test tags on this title and on the other texts are how UI tests locate each
            // piece, so renaming one breaks any test that looks it up.
            Text(
                stringResource(id = R.string.event_detail_heading_analysis),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .testTag("VideoDetailAnalysisDetectedTitle"),
                style = MaterialTheme.typography.titleMedium
            )
            // The icon has a null contentDescription, so screen readers get no label for this
            // button unless one is added here.
            IconButton(
                onClick = onInfoClick,
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .testTag("VideoDetailAnalysisInfoButton"),
                content = {
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null
                    )
                }
            )
            // The weighted spacer takes up all leftover width, which pins the classification badge
            // to the right edge however long the title is.
            Spacer(modifier = Modifier.weight(1f))
            // The badge text comes from EventUtils mapping the event's classification, not from
            // the tags.
            AnalysisItemWithEvent(
                EventUtils.getEventClassificationForDetailView(currentEvent.classification),
                Modifier.padding(16.dp)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                stringResource(R.string.bullet_point)
            )
            val builder = buildAnnotatedString {
                // The alternate opening wording is used only when a tag is present and its
                // trackedByVTU flag is false; a null tag and a VTU-tracked tag both get the
                // default wording.
                if (tagEventEnum != null && tagEventEnum.trackedByVTU.not()) {
                    append(stringResource(R.string.event_details_analysis_tracker_detected_single_detection_adas_dms_text))
                } else {
                    append(stringResource(R.string.event_details_analysis_tracker_detected_single_detection_text))
                }
                // The space keeps the bold finding from running into the unstyled opening text.
                append(" ")
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    // A null tag and a tag with a null formattedString both fall back to the N/A
                    // label, so the bold span is never empty.
                    val finding = tagEventEnum?.formattedString?.let { stringResource(it) } ?: stringResource(R.string.label_na)
                    append(finding)
                }
                append(".")
            }
            Text(
                builder,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.testTag("VideoDetailAnalysisDetectedText")
            )
        }
        if (currentTagEvents.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    stringResource(R.string.bullet_point)
                )
                val builder = buildAnnotatedString {
                    append(stringResource(R.string.event_details_ai_event_detected))
                    // Each tag is prefixed with a space and rendered in bold. Every tag except the
                    // last is followed by " and", and the last is followed by a period. For
                    // example, three tags A, B and C give "… A and B and C." and a single tag
                    // gives "… A.".
                    currentTagEvents.forEachIndexed { index, detail ->
                        append(" ")
                        // With one tag, index 0 equals size - 1, so that tag takes the else branch
                        // and ends the sentence.
                        if (currentTagEvents.size > 1 && index != currentTagEvents.size - 1) {
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append(stringResource(detail.tagEventEnum.formattedString))
                            }
                            append(" ")
                            append(stringResource(R.string.word_and))
                        } else {
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append(stringResource(detail.tagEventEnum.formattedString))
                            }
                            append(".")
                        }
                    }
                }
                Text(
                    builder,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.testTag("VideoDetailAnalysisPostAnalysisDetectedText")
                )
            }
        }
        // The updated-classification note and the risk footnote are mutually exclusive, and a
        // non-null updatedClassificationText always wins.
        if (updatedClassificationText != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    stringResource(R.string.bullet_point)
                )
                Text(
                    AnnotatedString.fromHtml(updatedClassificationText),
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.testTag("VideoDetailAnalysisUpdatedClassificationText")
                )
            }
        } else {
            // Risk Footnote
            if (currentTagEvents.none {
                it.tagEventEnum == TagEventEnum.Collision ||
                    it.tagEventEnum == TagEventEnum.RoadCameraCovered
            }
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        stringResource(R.string.bullet_point)
                    )
                    Text(
                        AnnotatedString.fromHtml(
                            String.format(
                                stringResource(R.string.event_details_analysis_last_bulletpoint_text),
                                stringResource(EventUtils.getRiskType(currentEvent.classification))
                            )
                        ),
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.testTag("VideoDetailAnalysisRiskText")
                    )
                }
            }
        }
        // The dismissal bullet does not depend on the branches above and is always the last bullet
        // when present.
        if (dismissedText != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    stringResource(R.string.bullet_point)
                )
                Text(
                    AnnotatedString.fromHtml(dismissedText),
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.testTag("VideoDetailAnalysisDismissedText")
                )
            }
        }
    }
}
