/*
 * Shows a half-width date field that opens a date picker dialog, and reports choices to the caller
 * through onEvent: a confirmed date becomes OnSetDate and the cross callback becomes OnResetDate.
 * Whether the dialog is shown is held in remembered state, which the field sets and dismiss or
 * confirm clears. The picker starts at the state's calendar time shifted by the default time zone
 * offset. It only allows days from the device's earliest recording day up to now.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.telmera.ve.ui.component.vodDateSelection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.ui.component.DateSelectorComponent
import com.telmera.ve.ui.component.MyDatePickerDialog
import com.telmera.ve.ui.screen.vodDateSelection.VODDateSelectionEvent
import com.telmera.ve.ui.screen.vodDateSelection.VODDateSelectionState
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.TimeZone

@Composable
fun VODDateSection(
    state: VODDateSelectionState,
    onEvent: (VODDateSelectionEvent) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Remembered so the open flag survives recomposition; tapping the text sets it and dismiss
        // or confirm clears it.
        val openDatePickerAlert = remember { mutableStateOf(false) }
        DateSelectorComponent(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .testTag("VODDateSection"),
            title = null,
            date = state.dateString,
            placeholder = stringResource(R.string.filter_screen_select_date),
            showClear = false,
            onCrossClicked = { onEvent(VODDateSelectionEvent.OnResetDate) },
            onTextClicked = { openDatePickerAlert.value = true }
        )

        // The offset is computed once, for the current instant, on first composition, so a later
        // time zone change is not picked up; in UTC+2 it is 7,200,000 ms, moving the start date
        // two hours forward.
        val timeZoneOffset = remember {
            mutableIntStateOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()))
        }

        if (openDatePickerAlert.value) {
            // Selected calendar time shifted by the default time zone offset
            val initialTimestamp = state.dateCalendar.timeInMillis + timeZoneOffset.intValue

            MyDatePickerDialog(
                initialDate = initialTimestamp,
                selectableDates = object : SelectableDates {
                    // Without deviceInfo or earliestRecordingUTC only the upper bound applies.
                    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                        val earliestDate = state.deviceInfo?.earliestRecordingUTC

                        if (earliestDate != null) {
                            // Instant truncation cuts to midnight UTC, so an earliest recording at
                            // 15:30 UTC still leaves that whole day selectable.
                            if (utcTimeMillis < DateTimeStringUtils.convertUtcToLocalTime(earliestDate)
                                    .toInstant().truncatedTo(ChronoUnit.DAYS)
                                    .toEpochMilli()
                            )
                                return false
                        }

                        // The current instant is the upper bound, so today's day start passes
                        // while any later day fails.
                        val today = Instant.now().toEpochMilli()
                        return utcTimeMillis <= today
                    }
                },
                onDismiss = { openDatePickerAlert.value = false },
                onConfirmDate = {
                    openDatePickerAlert.value = false
                    it?.apply {
                        onEvent(VODDateSelectionEvent.OnSetDate(this))
                    }
                }
            )
        }
    }
}
