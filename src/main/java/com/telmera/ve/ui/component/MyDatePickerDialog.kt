/*
 * Shows a Material 3 date picker inside a dialog, starting from an optional preselected date in
 * epoch milliseconds and limited to what the given SelectableDates allows. The OK button hands the
 * picker's current selection, which can be null, to onConfirmDate. Cancel and any dismiss request
 * both go to onDismiss. The file-wide opt-in is needed because these date picker APIs are
 * experimental.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.telmera.ve.ui.component

import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.telmera.ve.R

@Composable
fun MyDatePickerDialog(
    initialDate: Long?,
    selectableDates: SelectableDates,
    onDismiss: () -> Unit,
    onConfirmDate: (Long?) -> Unit
) {

    val datePickerState = rememberDatePickerState(
        selectableDates = selectableDates,
        initialSelectedDateMillis = initialDate
    )

    // Keyed on the callback and the state, so the button keeps the same lambda across
    // recompositions. The selection is read when the button is clicked, not when the dialog is
    // composed, so it always reflects the user's latest choice.
    val submit = remember(onConfirmDate, datePickerState) {
        { onConfirmDate(datePickerState.selectedDateMillis) }
    }

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = submit) {
                Text(text = stringResource(R.string.ok_button))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.cancel_button))
            }
        },
        content = {
            DatePicker(state = datePickerState)
        }
    )

}
