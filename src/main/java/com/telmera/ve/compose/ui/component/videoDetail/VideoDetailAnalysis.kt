/*
 * Renders the analysis section of an event detail screen as a vertical column with a header and up
 * to three bullet rows. The header shows a heading, an info button that calls back to the caller,
 * and the event's classification badge. The bullet rows cover the tracker detection result, any
 * AI-detected tag events and the event's risk type. Each row reads only the parameters passed in,
 * so the layout changes with the values the caller supplies.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.compose.domain.videoDetail.EventUtils
import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum
import com.telmera.ve.compose.domain.videoDetail.model.VideoTagWithDetail
import com.telmera.ve.compose.ui.component.AnalysisItemWithEvent
import com.telmera.ve.model.Event

/**
 * Stateless composable: tee may be null when no tag event is known, and an empty currentTagEvents
 * hides the AI bullet entirely.
 */
@Composable
fun VideoDetailAnalysis(
    currentEvent: Event,
    tee: TagEventEnum?,
    currentTagEvents: List<VideoTagWithDetail>,
    onInfoClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.event_detail_heading_analysis),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .testTag("VideoDetailAnalysisDetectedTitle"),
                style = MaterialTheme.typography.body2
            )
            // The button only forwards taps to onInfoClick; it does not show or dismiss any info
            // itself.
            IconButton(
                onClick = onInfoClick,
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .testTag("VideoDetailAnalysisInfoButton")
            ) { AnalysisInfo() }
            // The weighted spacer takes all leftover width, so the classification badge sits at
            // the row's right edge whatever the heading's length.
            Spacer(Modifier.weight(1F))
            AnalysisItemWithEvent(
                EventUtils.getEventClassificationForDetailView(currentEvent.classification),
                modifier = Modifier.padding(16.dp)
            )
        }

        // Each bullet row pairs a fixed bullet Text with a separate Text, so wrapped lines stay
        // aligned after the bullet instead of under it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(text = "\u2022  ")
            Text(buildAnnotatedString {
                append(
                    stringResource(
                        if (tee != null && !tee.trackedByVTU) {
                            R.string.event_details_analysis_tracker_detected_single_detection_adas_dms_text
                        } else {
                            R.string.event_details_analysis_tracker_detected_single_detection_text
                        }
                    )
                )
                append(" ")
                withStyle(SpanStyle(MaterialTheme.colors.onBackground, fontWeight = FontWeight.Bold)) {
                    // A null tee shows the not-available label in bold in place of an event name.
                    append(
                        if (tee != null) {
                            stringResource(tee.formattedString)
                        } else {
                            stringResource(R.string.label_na)
                        }
                    )
                }
            }, modifier = Modifier.testTag("VideoDetailAnalysisDetectedText"))
        }

        // With no tag events the whole row is skipped rather than shown empty.
        if (currentTagEvents.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 4.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(text = "\u2022  ")
                Text(
                    buildAnnotatedString {
                        append(stringResource(R.string.event_details_ai_event_detected))
                        currentTagEvents.forEachIndexed { index, it ->
                            append(" ")
                            // Every element except the last is followed by " and"; the last one,
                            // or a lone element, gets nothing after it. For tags A, B and C the
                            // text reads "<detected> A and B and C", and for A alone it reads
                            // "<detected> A".
                            if (currentTagEvents.size > 1 && index != currentTagEvents.size - 1) {
                                withStyle(SpanStyle(color = MaterialTheme.colors.onBackground, fontWeight = FontWeight.Bold)) {
                                    append(stringResource(it.tagEventEnum.formattedString))
                                }
                                append(" ")
                                append(stringResource(R.string.word_and))
                            } else {
                                withStyle(SpanStyle(color = MaterialTheme.colors.onBackground, fontWeight = FontWeight.Bold)) {
                                    append(stringResource(it.tagEventEnum.formattedString))
                                }
                            }
                        }
                    },
                    modifier = Modifier.testTag("VideoDetailAnalysisPostAnalysisDetectedText")
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 4.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text("\u2022  ")
            Text(
                text = String.format(
                    stringResource(R.string.event_details_analysis_last_bulletpoint_text),
                    stringResource(EventUtils.getRiskType(currentEvent.classification))
                ),
                modifier = Modifier.testTag("VideoDetailAnalysisRiskText")
            )
        }
    }
}
