package com.telmera.ve.ui.component.vodTimeline

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.domain.utils.VodUtils
import com.telmera.ve.ui.component.ButtonTertiary
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * One row of the timeline: local time, the event icon on the journey line, its label and a button.
 * journeyColor colours the line above the icon and previousColor the line below it; null leaves
 * that half transparent.
 */
@Composable
fun TimelineListItem(
    plot: JourneyPlotTp,
    journeyColor: Color?,
    previousColor: Color?,
    onItemButtonClick: (item: JourneyPlotTp) -> Unit,
    onItemImageClick: (item: JourneyPlotTp) -> Unit,
    deviceOnline: Boolean?,
) {
    // Date and Time
    val timeFormat = SimpleDateFormat("HH:mm")
    // Parses timeUtc as UTC with a literal 'Z', so "2023-01-05T14:30:00.000Z" reads as 14:30 UTC.
    val dateFormatInput = SimpleDateFormat("yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
    // Without this the input would be read in the device zone. timeFormat keeps the default zone,
    // so 14:30 UTC shows as 15:30 on a UTC+1 device.
    dateFormatInput.timeZone = TimeZone.getTimeZone("UTC")

    val density = LocalDensity.current
    // Measured row height, used to size the vertical timeline line
    var heightIs by remember { mutableStateOf(0.dp) }

    // SimpleDateFormat.parse throws ParseException when the text does not match, so timeUtc must
    // follow the pattern above.
    val date = dateFormatInput.parse(plot.timeUtc)
    val time = date?.let { timeFormat.format(it) } ?: ""

    Row(
        Modifier
            .fillMaxWidth()
            .onGloballyPositioned {
            // Each layout pass stores the row's pixel height as dp. The Box below reads it, so the
            // line stretches to the full row even when the label wraps.
            heightIs = with(density) { it.size.height.toDp() }
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Time
        Text(
            modifier = Modifier
                .padding(16.dp)
                .testTag("TimelineListItemTime"),
            text = time
        )

        Row(
            Modifier
                .weight(1f)
                .testTag("TimelineListItemToPlotSection")
                .clickable {
                    onItemImageClick(plot)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed height gives fillMaxHeight in the Column a bounded size to fill. While
            // heightIs is 0.dp the line has no height.
            Box(
                modifier = Modifier.height(heightIs),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    Modifier.fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Upper half of the line, reaching the icon's centre.
                    VerticalDivider(
                        modifier = Modifier
                            .fillMaxHeight(fraction = 0.5f)
                            .width(4.dp),
                        thickness = 4.dp,
                        color = journeyColor ?: Color.Transparent
                    )
                    // Fills the remaining half below the icon.
                    VerticalDivider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(4.dp),
                        thickness = 4.dp,
                        color = previousColor ?: Color.Transparent
                    )
                }
                val backgroundColor = MaterialTheme.colorScheme.background
                Image(
                    modifier = Modifier
                        .size(31.dp)
                        .drawBehind {
                            // The 17.dp radius gives a 34.dp disc, larger than the 31.dp icon. It
                            // masks the line behind the icon in the theme background colour.
                            drawCircle(
                                color = backgroundColor,
                                radius = 17.dp.toPx()
                            )
                        },
                    painter = painterResource(id = VodUtils.getEventIconResource(plot)),
                    contentDescription = null
                )
            }
            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .testTag("TimelineListItemText"),
                text = if (plot.isPrivate) {
                    stringResource(R.string.vod_privacy_mode_label)
                } else {
                    stringResource(
                        VodUtils.getTimelineEventLabelForEvent(
                            plot.eventCodeType,
                            plot.eventStatus
                        )
                    )
                }
            )
        }

        ButtonTertiary(
            modifier = Modifier
                .padding(end = 8.dp)
                .testTag("TimelineListItemButton"),
            onClick = { onItemButtonClick(plot) },
        ) {
            // As on the plot cards: only a device known to be online offers a preview, otherwise
            // the button requests the video.
            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .testTag("TimelineListItemButtonText"),
                text = if (plot.isPrivate) {
                    stringResource(R.string.vod_time_label_privacy_link)
                } else if (deviceOnline == true) {
                    stringResource(R.string.label_preview_video)
                } else {
                    stringResource(R.string.label_request_video_button)
                }
            )
        }
    }
}
