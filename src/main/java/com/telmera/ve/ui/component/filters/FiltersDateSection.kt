/*
 * Shows a row with two date selectors for a filter screen, "from" and "to", and opens a date
 * picker dialog when either one's text is tapped. The displayed strings and calendars come from
 * the FiltersState passed in. Picks and resets go back to the caller as FiltersEvent values
 * through onEvent, so the caller owns the dates. Only the two dialog flags and a time zone offset
 * are kept locally. The "from" picker cannot go past the current "to" date, and the "to" picker
 * cannot go past the present moment.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.telmera.ve.ui.component.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.ui.component.DateSelectorComponent
import com.telmera.ve.ui.component.MyDatePickerDialog
import com.telmera.ve.ui.screen.filters.FiltersEvent
import com.telmera.ve.ui.screen.filters.FiltersState

import java.time.Instant
import java.util.TimeZone

@Composable
fun FiltersDateSection(
    state: FiltersState,
    onEvent: (FiltersEvent) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        // These flags are remembered inside the Row, so they survive recomposition but reset when
        // the section leaves composition; a dismiss or a confirm clears them.
        var showFrom: Boolean by remember { mutableStateOf(false) }
        var showTo: Boolean by remember { mutableStateOf(false) }

        // Local time zone offset applied to the calendar millis shown in the date picker
        val timeZoneOffset: Int by remember {
            // The offset is read once, for the instant of first composition, so a daylight-saving
            // change while the screen is open is not picked up. For example, in UTC+2 it is
            // 7,200,000 ms.
            mutableIntStateOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()))
        }

        // This selector takes half the row, and its 16dp end padding leaves a gap before the
        // second selector, which fills the rest.
        DateSelectorComponent(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .testTag("DateItemStartDate"),
            title = stringResource(R.string.filter_screen_from),
            date = state.fromDateString,
            placeholder = stringResource(R.string.filter_screen_select_date),
            onCrossClicked = { onEvent(FiltersEvent.OnResetFromDate) },
            onTextClicked = { showFrom = true }
        )

        DateSelectorComponent(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("DateItemEndDate"),
            title = stringResource(R.string.filter_screen_to),
            date = state.toDateString,
            placeholder = stringResource(R.string.filter_screen_select_date),
            onCrossClicked = { onEvent(FiltersEvent.OnResetToDate) },
            onTextClicked = { showTo = true }
        )

        if (showFrom) {
            // The dialog closes first, so it hides even when the confirmed value is null; in that
            // case no event is sent.
            MyDatePickerDialog(
                initialDate = state.fromCalendar.timeInMillis + timeZoneOffset,
                selectableDates = object: SelectableDates {
                    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                        // A day is selectable only if it is not before earliestAvailableDateOption
                        // (there is no lower bound when that is null) and not after the
                        // offset-shifted "to" date.
                        return (state.earliestAvailableDateOption == null || utcTimeMillis >= state.earliestAvailableDateOption.time) &&
                                (utcTimeMillis <= state.toCalendar.timeInMillis + timeZoneOffset)
                    }
                },
                onDismiss = { showFrom = false },
                onConfirmDate = {
                    showFrom = false
                    it?.let { newDate -> onEvent(FiltersEvent.OnSetFromDate(newDate)) }
                }
            )
        }

        if (showTo) {
            MyDatePickerDialog(
                initialDate = state.toCalendar.timeInMillis + timeZoneOffset,
                selectableDates = object: SelectableDates {
                    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                        // The upper bound is taken from the clock on each call, which blocks
                        // future days; the "from" date is not checked here.
                        return (state.earliestAvailableDateOption == null || utcTimeMillis >= state.earliestAvailableDateOption.time) &&
                                (utcTimeMillis <= Instant.now().toEpochMilli())
                    }
                },
                onDismiss = { showTo = false },
                onConfirmDate = {
                    showTo = false
                    it?.let { newDate -> onEvent(FiltersEvent.OnSetToDate(newDate)) }
                }
            )
        }
    }
}
