/*
 * Shows a half-width date selector for VOD playback. Tapping it opens a platform date picker that
 * starts at the view model's current calendar day. A picked date goes to the view model before the
 * caller's onDateSet runs, and reset is handed to the view model.
 */
package com.telmera.ve.compose.ui.component.vodDateSelection

import android.app.DatePickerDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.DateSelectorComponent
import com.telmera.ve.compose.ui.viewModel.VODDateSelectionViewModel
import com.telmera.ve.network.vod.deviceInfo.model.DeviceInfo
import java.util.Calendar
import java.util.Date

/**
 * Tag on the selector so UI tests can find it.
 */
private const val VOD_DATE_SECTION_TAG = "VODDateSection"

@Composable
fun VODDateSection(
    viewModel: VODDateSelectionViewModel,
    deviceInfo: DeviceInfo,
    onDateSet: () -> Unit
) {
    // Read during composition because the click lambda runs outside composition, where
    // LocalContext can't be read.
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // Each click builds a new dialog. Its button colors are set only after show(), because the
        // dialog creates its buttons when it is first shown.
        DateSelectorComponent(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .testTag(VOD_DATE_SECTION_TAG),
            img = null,
            dateString = viewModel.dateString,
            dateLabel = stringResource(R.string.filter_screen_select_date),
            isLive = false,
            onReset = { viewModel.resetDate() },
            onClick = {
                val datePicker = DatePickerDialog(
                    context,
                    R.style.DatePickerDialogTheme,
                    { _, year, month, dayOfMonth ->
                        viewModel.setDate(year, month, dayOfMonth)
                        // Runs after setDate so the caller sees the new date. Months are
                        // zero-based here and in Calendar, so March arrives as 2 and is passed on
                        // unchanged.
                        onDateSet()
                    },
                    viewModel.dateCalendar.get(Calendar.YEAR),
                    viewModel.dateCalendar.get(Calendar.MONTH),
                    viewModel.dateCalendar.get(Calendar.DAY_OF_MONTH),
                )
                datePicker.datePicker.apply {
                    // Upper bound is the current instant, so later days can't be picked.
                    maxDate = Date().time
                    // Days before the device's earliest recording are disabled.
                    minDate = deviceInfo.earliestRecordingDate.time
                }
                datePicker.show()

                datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE)
                    .setTextColor(context.getColor(R.color.video_exp_text_blue))
                datePicker.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                    .setTextColor(context.getColor(R.color.video_exp_text_blue))

                datePicker.show()

            }
        )

    }
}
