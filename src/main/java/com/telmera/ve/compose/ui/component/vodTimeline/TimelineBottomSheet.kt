/*
 * Builds the body of a timeline sheet for one vehicle and date: a header, a selector that steps
 * through hour slots, and either a list of journey plots for the chosen hour or a single notice
 * when that hour has none. None of these composables holds state of its own. The selected slot
 * index comes in as a parameter, and arrow taps only report a new index through
 * onSelectedTimeSlotUsedChange. The caller must store that index and pass back a fresh plot list
 * before anything on screen changes.
 */
package com.telmera.ve.compose.ui.component.vodTimeline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.theme.bodyTextDarkGray
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.model.vod.PlotsByTimeUtil
import com.telmera.ve.ui.utils.VodUtils
import com.telmera.ve.ui.utils.getHourSlotStringForindex

/**
 * Item taps come back with the item's position within plotsInSelectedHour, not a position across
 * the whole day. The button callback also receives the plot itself, while the image callback
 * receives only the index.
 */
@Composable
fun TimelineBottomSheet(
    selectedVehicleName: String,
    selectedDate: String,
    selectedTimeSlotUsed: Int,
    onSelectedTimeSlotUsedChange: (Int) -> Unit,
    plotsInSelectedHour: List<JourneyPlotTp>,
    onItemButtonClick: (index: Int, journeyPlots: JourneyPlotTp) -> Unit,
    onItemImageClick: (index: Int) -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Header
        Spacer(Modifier.size(4.dp))
        // A 36 by 4 dp bar with fully rounded ends, because RoundedCornerShape(50) is a 50 percent
        // corner radius, filled with onSurface at 20 percent opacity.
        Box(
            Modifier
                .background(
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                    shape = RoundedCornerShape(50)
                )
                .size(width = 36.dp, height = 4.dp)
        )
        Spacer(Modifier.size(8.dp))
        Text(
            text = selectedVehicleName,
            style = MaterialTheme.typography.body2,
            modifier = Modifier.testTag("VODTimelineScreenVehicleName"),
        )
        Text(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .testTag("VODTimelineScreenVehicleDate"),
            text = selectedDate,
            style = MaterialTheme.typography.caption,
            color = onBackgroundVariantGray
        )
        // Time slot selectors
        TimeSlotSelector(onSelectedTimeSlotUsedChange, selectedTimeSlotUsed)
        // When the hour has no plots, the vod_time_label_privacy message replaces the list,
        // centred with 16dp padding.
        if (plotsInSelectedHour.isEmpty()) {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.vod_time_label_privacy),
                    style = MaterialTheme.typography.h6,
                    color = onBackgroundVariantGray,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            // Timeline list
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("VODTimelineScreenList")
            ) {
                itemsIndexed(plotsInSelectedHour) { index, item ->
                    val previousColor = if (index > 0) {
                        VodUtils.getColorForEvent(
                            plotsInSelectedHour[index - 1]
                        )
                    } else {
                        null
                    }
                    // Only the last row gets null here.
                    val nextColor = if (index < plotsInSelectedHour.lastIndex) {
                        VodUtils.getColorForEvent(
                            plotsInSelectedHour[index]
                        )
                    } else {
                        null
                    }
                    // Keying remember on the callback and the index keeps the same lambda
                    // instances across recompositions until either key changes, so
                    // TimelineListItem is not handed new callbacks on every pass. A row whose
                    // position changes rebuilds its lambdas with the new index.
                    TimelineListItem(
                        item,
                        previousColor,
                        nextColor,
                        onButtonClick = remember(onItemButtonClick, index) {
                            { onItemButtonClick(index, it) }
                        },
                        onImageClick = remember(onItemImageClick, index) {
                            { onItemImageClick(index) }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Draws previous and next arrows around the current slot label. It asks PlotsByTimeUtil for the
 * neighbouring slot index but never stores it, so the caller applies the change.
 */
@Composable
private fun TimeSlotSelector(
    onSelectedTimeSlotUsedChange: (Int) -> Unit,
    selectedTimeSlotUsed: Int
) {
    Row(
        Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keyed on the current slot, so the lambda is rebuilt after each change. Remembered
        // without that key, it would keep computing from the first slot it captured.
        IconButton(
            onClick = remember(onSelectedTimeSlotUsedChange, selectedTimeSlotUsed) {
                {
                    onSelectedTimeSlotUsedChange(PlotsByTimeUtil.getPreviousPositionBy(selectedTimeSlotUsed))
                }
            },
            modifier = Modifier
                .padding(8.dp)
                .testTag("VODTimelineScreenTimeSlotPrevious"),
            content = {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = null,
                    tint = bodyTextDarkGray,
                    modifier = Modifier.size(24.dp)
                )
            }
        )
        // String.replace swaps every %@ in the slot text from getHourSlotStringForindex for the
        // localized hour abbreviation, so a label with two placeholders gets the abbreviation
        // twice.
        Text(
            text = getHourSlotStringForindex(selectedTimeSlotUsed).replace(
                oldValue = "%@",
                newValue = stringResource(id = R.string.vod_select_time_abbreviation_hour)
            ),
            modifier = Modifier
                .padding(8.dp)
                .testTag("VODTimelineScreenTimeSlot"),
        )
        // Mirrors the previous button, with the same keys for the same reason, but asks
        // PlotsByTimeUtil.getNextPositionBy for the following slot.
        IconButton(
            onClick = remember(onSelectedTimeSlotUsedChange, selectedTimeSlotUsed) {
                {
                    onSelectedTimeSlotUsedChange(PlotsByTimeUtil.getNextPositionBy(selectedTimeSlotUsed))
                }
            },
            modifier = Modifier
                .padding(8.dp)
                .testTag("VODTimelineScreenTimeSlotNext"),
            content = {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null,
                    tint = bodyTextDarkGray,
                    modifier = Modifier.size(24.dp)
                )
            }
        )
    }
}
