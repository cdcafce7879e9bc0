/*
 * Renders a horizontal pager with one card per plot in the selected hour, built from the caller's
 * PagerState and list. Each card shows the plot time converted from its UTC API string into a
 * 12-hour display string, an event icon, and either a privacy label or an event label looked up
 * through VodUtils. A button on each card passes the page index and plot back through
 * onItemButtonClick. Its caption depends on the plot's privacy flag and on deviceOnline.
 */
package com.telmera.ve.ui.component.vodPlot

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.domain.utils.VodUtils
import com.telmera.ve.ui.component.ButtonTertiary
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * @param modifier modifier applied to the container
 * @param state state representing the currently showing pager instance
 * @param plotsInSelectedHour plots with time and types of event
 * @param onItemButtonClick triggered when user press on label button
 */
@ExperimentalFoundationApi
@Composable
fun PlotList(
    modifier: Modifier = Modifier,
    state: PagerState,
    plotsInSelectedHour: List<JourneyPlotTp>,
    onItemButtonClick: (position: Int, plot: JourneyPlotTp) -> Unit,
    deviceOnline: Boolean?
) {
    // The formatter keeps the default time zone, so a plot at 13:05 UTC shows as 01:05 PM on a
    // device set to UTC+0 and as 03:05 PM on one set to UTC+2.
    val displaySdf = SimpleDateFormat("hh:mm aa")
    // The pattern matches API strings that end in a literal Z, such as T13:05:00.000Z. The Z is
    // quoted, so the offset is not parsed from the text.
    val plotsApiSdf = SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
    // The literal Z is not read as an offset, so parsing relies on this zone to treat the value as
    // UTC.
    plotsApiSdf.timeZone = TimeZone.getTimeZone("UTC")
    // BoxWithConstraints exposes maxWidth, so the pager and card padding scale with the available
    // width.
    BoxWithConstraints(modifier) {
        // The horizontal content padding of maxWidth / 8 insets the page on each side, for example
        // 50dp on a 400dp width, so neighbouring pages peek in.
        HorizontalPager(
            state = state,
            modifier = Modifier.testTag("plotPager"),
            contentPadding = PaddingValues(horizontal = maxWidth / 8, vertical = 16.dp)
        ) { page ->
            if (plotsInSelectedHour.size > page) {
                // The page count comes from the PagerState and not from the list, so pages past
                // the end of the list are guarded above and render nothing.
                val item = plotsInSelectedHour[page]
                Card(
                    modifier = Modifier.padding(horizontal = maxWidth / 26),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 12.dp, horizontal = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            // In a Row each unweighted child is measured against the width still
                            // left. On a 240dp row the time takes 96dp (40%), the icon about 47dp
                            // (33% of the remaining 144dp), and the label fills the rest. The
                            // uppercase call makes the AM/PM marker upper case whatever case the
                            // locale gives.
                            Text(
                                text = plotsApiSdf.parse(item.timeUtc)?.let { displaySdf.format(it).uppercase() } ?: "",
                                style = MaterialTheme.typography.bodyLarge,
                                modifier = Modifier
                                    .fillMaxWidth(.4f)
                                    .testTag("PlotListItemTime"),
                                textAlign = TextAlign.End
                            )
                            Image(
                                painter = painterResource(id = VodUtils.getEventIconResource(item)),
                                modifier = Modifier.fillMaxWidth(.33f),
                                contentDescription = null
                            )
                            Text(
                                text = if (item.isPrivate) {
                                    // Private plots show the privacy label instead of their event
                                    // label.
                                    stringResource(R.string.vod_privacy_mode_label)
                                } else {
                                    // The label resource is chosen from the event code type
                                    // together with the event status.
                                    stringResource(
                                        VodUtils.getTimelineEventLabelForEvent(
                                            item.eventCodeType,
                                            item.eventStatus
                                        )
                                    )
                                },
                                modifier = Modifier
                                    .testTag("PlotListItemText")
                                    .fillMaxWidth(),
                                style = MaterialTheme.typography.bodyLarge,
                                textAlign = TextAlign.Start
                            )
                        }
                        // The click passes the pager page index together with the plot. Because of
                        // the guard above, that index is also the plot's position in the list.
                        ButtonTertiary(
                            onClick = {
                                onItemButtonClick(page, item)
                            }, modifier =
                            Modifier
                                .padding(all = 8.dp)
                                .testTag("PlotListItemButton")
                        ) {
                            // The privacy caption takes priority over the online check.
                            val text = if (item.isPrivate) {
                                stringResource(R.string.vod_time_label_privacy_link)
                            } else {
                                // Only an explicit true counts as online. A null deviceOnline gets
                                // the same request-video caption as false.
                                if (deviceOnline == true) {
                                    stringResource(R.string.label_preview_video)
                                } else {
                                    stringResource(R.string.label_request_video_button)
                                }
                            }
                            Text(
                                text = text,
                                modifier = Modifier
                                    .padding(8.dp)
                                    .testTag("PlotListItemButtonText")
                            )
                        }
                    }
                }
            }
        }
    }
}
