/*
 * Shows one hour of a vehicle's journey timeline: a header with the vehicle name and date, an hour
 * selector, then the plots for that hour. TimelineBottomSheet holds no state of its own, because
 * the hour index and the plot list both come from the caller. TimeSlotSelector only reports a
 * newly computed hour index through onSelectedTimeSlotUsedChange and logs an analytics event. The
 * shown hour and list change only when the caller recomposes this sheet with the new index and the
 * plots that belong to it.
 */
package com.telmera.ve.ui.component.vodTimeline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.data.model.vod.PlotsByTimeUtil
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.domain.utils.VodUtils
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * Both item callbacks receive the position within plotsInSelectedHour, not a position in any wider
 * list. deviceOnline is passed unchanged to every row, null included.
 */
@Composable
fun TimelineBottomSheet(
    selectedVehicleName: String,
    selectedDate: String,
    hourIndex: Int,
    onSelectedTimeSlotUsedChange: (index: Int) -> Unit,
    plotsInSelectedHour: List<JourneyPlotTp>,
    onItemButtonClick: (index: Int, plot: JourneyPlotTp) -> Unit,
    onItemImageClick: (index: Int) -> Unit,
    deviceOnline: Boolean?,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed gap above the header text.
        Spacer(Modifier.size(16.dp))
        // Selected vehicle
        Text(
            text = selectedVehicleName,
            modifier = Modifier
                .testTag(tag = "VODTimelineScreenVehicleName"),
            style = MaterialTheme.typography.bodyMedium
        )
        // Selected date
        Text(
            text = selectedDate,
            modifier = Modifier
                .padding(bottom = 8.dp)
                .testTag(tag = "VODTimelineScreenVehicleDate"),
            color = onBackgroundVariantGray,
            style = MaterialTheme.typography.labelSmall
        )
        // Time slot selector
        TimeSlotSelector(
            onSelectedTimeSlotUsedChange = onSelectedTimeSlotUsedChange,
            hourIndex = hourIndex
        )
        // Content
        if (plotsInSelectedHour.isEmpty()) {
            // When the hour has no plots, a centred privacy label string from resources takes the
            // place of the list.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.vod_time_label_privacy),
                    color = onBackgroundVariantGray,
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // fillMaxSize lets the list take the space left below the header and the selector
            // inside the column.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("VODTimelineScreenList")
            ) {
                // Each row is built from its own plot plus event colors taken from the plots at
                // its own and the preceding position.
                itemsIndexed(plotsInSelectedHour) { index, tp ->
                    TimelineListItem(
                        plot = tp,
                        journeyColor = if (index > 0) {
                            // journeyColor is the event color of the plot just before this one, so
                            // the first row gets null.
                            VodUtils.getColorForEvent(plotsInSelectedHour[index - 1])
                        } else {
                            null
                        },
                        previousColor = if (index < plotsInSelectedHour.lastIndex) {
                            // previousColor is this plot's own event color, given to every row
                            // except the last. With three plots, row 0 gets journeyColor null and
                            // previousColor from plot 0. Row 1 gets plot 0 and plot 1. Row 2 gets
                            // plot 1 and null.
                            VodUtils.getColorForEvent(plotsInSelectedHour[index])
                        } else {
                            null
                        },
                        onItemButtonClick = { onItemButtonClick(index, it) },
                        onItemImageClick = { onItemImageClick(index) },
                        deviceOnline = deviceOnline
                    )
                }
            }
        }
    }
}

/**
 * Stateless hour picker: it displays the hourIndex it is given and never changes that value
 * itself.
 */
@Composable
private fun TimeSlotSelector(
    onSelectedTimeSlotUsedChange: (index: Int) -> Unit,
    hourIndex: Int
) {
    // Time selector
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The new index comes from PlotsByTimeUtil.getPreviousPositionBy. The callback runs before
        // the analytics event is logged.
        IconButton(
            onClick = {
                onSelectedTimeSlotUsedChange(
                    PlotsByTimeUtil.getPreviousPositionBy(hourIndex)
                )
                VideoAnalytics.logEvent(event = AppAnalyticsEvent.VODTimelinePreviousHour)
            },
            modifier = Modifier
                .padding(8.dp)
                .testTag(tag = "VODTimelineScreenTimeSlotPrevious")
        ) {
            Icon(imageVector = Icons.Rounded.KeyboardArrowLeft, contentDescription = null)
        }
        // Any "%@" in the slot label for hourIndex is replaced with the localized hour
        // abbreviation string from resources.
        Text(
            text = DateTimeStringUtils.getHourSlotStringForindex(
                index = hourIndex
            )
                .replace(
                    oldValue = "%@",
                    newValue = stringResource(
                        id = R.string.vod_select_time_abbreviation_hour
                    )
                ),
            modifier = Modifier
                .padding(8.dp)
                .testTag(tag = "VODTimelineScreenTimeSlot"),
        )
        // Works like the previous button, but uses PlotsByTimeUtil.getNextPositionBy and the
        // next-hour analytics event.
        IconButton(
            onClick = {
                onSelectedTimeSlotUsedChange(PlotsByTimeUtil.getNextPositionBy(hourIndex))
                VideoAnalytics.logEvent(event = AppAnalyticsEvent.VODTimelineNextHour)
            },
            modifier = Modifier
                .padding(8.dp)
                .testTag(tag = "VODTimelineScreenTimeSlotNext")
        ) {
            Icon(imageVector = Icons.Rounded.KeyboardArrowRight, contentDescription = null)
        }
    }
}
