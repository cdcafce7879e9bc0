/*
 * Renders the plots of one hour as a horizontally paged row of cards, one page per list entry,
 * with the caller owning the pager position through the supplied PagerState. Each card shows the
 * plot's UTC timestamp converted to a local HH:mm time, an icon and a label chosen from the plot's
 * event data, and a button that reports the page index and plot back through onItemButtonClick.
 * Private plots replace both the event label and the button text with privacy-mode strings.
 */
package com.telmera.ve.compose.ui.component.vodPlot

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonTertiary
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.ui.utils.VodUtils
import java.text.SimpleDateFormat
import java.util.TimeZone

@ExperimentalPagerApi
@Composable
fun PlotList(
    modifier: Modifier = Modifier,
    state: PagerState,
    plotsInSelectedHour: List<JourneyPlotTp>,
    onItemButtonClick: (page: Int, plot: JourneyPlotTp) -> Unit
) {
    // No time zone is set here, so formatted times use the device's default zone; both formatters
    // are rebuilt on every recomposition.
    val displaySdf = SimpleDateFormat("HH:mm")
    // The trailing 'Z' is quoted as a literal, so the zone is not read from the string, which is
    // why the next line must pin the parser to UTC. Without it, a value ending T14:05:00.000Z
    // would be read as local time; with it, a device at UTC+1 shows 15:05.
    val plotsApiSdf = SimpleDateFormat("yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
    plotsApiSdf.timeZone = TimeZone.getTimeZone("UTC")
    // The aspect ratio makes the height width / 2.6, and the constraints scope exposes maxWidth
    // for the paddings below.
    BoxWithConstraints(
        modifier = modifier
            .aspectRatio(2.6f),
    ) {
        // Horizontal content padding of maxWidth / 8 lets neighbouring cards show at the edges. On
        // a 400dp-wide box that is 50dp per side, and each card adds about 15.4dp (400 / 26) of
        // its own horizontal padding.
        HorizontalPager(
            count = plotsInSelectedHour.size,
            modifier = Modifier
                .fillMaxSize()
                .testTag("plotPager"),
            state = state,
            contentPadding = PaddingValues(
                horizontal = maxWidth / 8,
                vertical = 16.dp
            )
        ) { page ->
            if (plotsInSelectedHour.size > page) {
                // Reached only when page is inside the list bounds, so indexing stays valid if the
                // list shrinks while the pager still lays out an older page.
                val item = plotsInSelectedHour[page]
                Card(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = maxWidth / 26)
                ) {
                    Column(
                        Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // The empty-string fallback covers only a null result.
                            // SimpleDateFormat.parse reports unparseable text by throwing
                            // ParseException, which is not caught here.
                            val time =
                                plotsApiSdf.parse(item.timeUtc)?.let {
                                    displaySdf.format(
                                        it
                                    )
                                } ?: ""
                            Text(
                                text = time,
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 8.dp)
                                    .testTag("PlotListItemTime"),
                                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Medium),
                            )
                            // The icon resource is picked from the whole item by VodUtils; it is
                            // decorative, so a null contentDescription keeps it out of
                            // accessibility output.
                            Image(
                                painter = painterResource(
                                    id = VodUtils.getEventIconResource(
                                        item
                                    )
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(31.dp),
                            )
                            // The privacy flag takes precedence, so eventCodeType and eventStatus
                            // are only consulted for non-private plots.
                            Text(
                                text =
                                if (item.isPrivate) stringResource(id = R.string.vod_privacy_mode_label)
                                else stringResource(
                                    id = VodUtils.getTimelineEventLabelForEvent(
                                        item.eventCodeType,
                                        item.eventStatus
                                    )
                                ),
                                modifier = Modifier
                                    .padding(8.dp)
                                    .fillMaxWidth()
                                    .testTag("PlotListItemText"),
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Medium),
                            )
                        }
                        // Both the page index and the item are passed, so the caller gets the
                        // pager position along with the plot.
                        ButtonTertiary(
                            onClick = { onItemButtonClick(page, item) },
                            modifier = Modifier
                                .padding(8.dp)
                                .testTag("PlotListItemButton")
                        ) {
                            // Mirrors the label above: private plots get the privacy link text
                            // instead of the preview label.
                            Text(
                                text = if (item.isPrivate) stringResource(id = R.string.vod_time_label_privacy_link)
                                else stringResource(id = R.string.label_preview_video),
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
