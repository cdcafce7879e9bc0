package com.telmera.ve.compose.ui.component.vodTimeline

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
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import com.telmera.ve.compose.ui.component.ButtonTertiary
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.ui.utils.VodUtils
import java.text.SimpleDateFormat
import java.util.TimeZone

@Composable
fun TimelineListItem(
    item: JourneyPlotTp,
    beforeColor: Color?,
    afterColor: Color?,
    onClickButton: (item: JourneyPlotTp) -> Unit,
    onClickImage: (item: JourneyPlotTp) -> Unit
) {
    // Date and Time
    val timeFormat = SimpleDateFormat("HH:mm")
    // Parses timeUtc as UTC with a literal 'Z', so "2023-01-05T14:30:00.000Z" reads as 14:30 UTC.
    // The Z is matched as text, not as an offset, so any other offset suffix fails to parse.
    val dateFormatInput = SimpleDateFormat("yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
    // Without this the input would be read in the device zone. timeFormat keeps the default zone,
    // so 14:30 UTC shows as 15:30 on a UTC+1 device.
    dateFormatInput.timeZone = TimeZone.getTimeZone("UTC")

    val density = LocalDensity.current
    // Measured row height, used to size the vertical timeline line
    var heightIs by remember { mutableStateOf(0.dp) }

    // SimpleDateFormat.parse throws ParseException when the text does not match, so timeUtc must
    // follow the pattern above.
    val date = dateFormatInput.parse(item.timeUtc)
    val time = date?.let { timeFormat.format(it) } ?: ""

    Row(
        Modifier
            .fillMaxWidth()
            .onGloballyPositioned {
            // Each layout pass stores the row's pixel height as dp. The Box below reads it, so the
            // line stretches to the full row even when the label wraps. The first frame is laid
            // out at 0.dp.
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
                    onClickImage(item)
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
                    // Upper half of the line, reaching the icon's centre. A null colour leaves it
                    // transparent, e.g. above the first item.
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight(fraction = 0.5f)
                            .width(4.dp),
                        color = beforeColor ?: Color.Transparent
                    )
                    // Fills the remaining half below the icon. A null afterColor hides it, e.g.
                    // under the last item.
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(4.dp),
                        color = afterColor ?: Color.Transparent
                    )
                }
                val backgroundColor = MaterialTheme.colors.background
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
                    painter = painterResource(id = VodUtils.getEventIconResource(item)),
                    contentDescription = null
                )
            }
            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .testTag("TimelineListItemText"),
                text = if (item.isPrivate) {
                    stringResource(R.string.vod_privacy_mode_label)
                } else {
                    stringResource(
                        VodUtils.getTimelineEventLabelForEvent(
                            item.eventCodeType,
                            item.eventStatus
                        )
                    )
                }
            )
        }

        ButtonTertiary(
            modifier = Modifier
                .padding(end = 8.dp)
                .testTag("TimelineListItemButton"),
            onClick = { onClickButton(item) },
        ) {
            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .testTag("TimelineListItemButtonText"),
                text = if (item.isPrivate) {
                    stringResource(R.string.vod_time_label_privacy_link)
                } else {
                    stringResource(R.string.label_preview_video)
                }
            )
        }
    }
}
