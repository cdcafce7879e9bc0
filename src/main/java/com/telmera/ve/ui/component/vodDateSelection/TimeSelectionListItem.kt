/*
 * Renders one row of a time-selection list, showing the pair's text label and reporting the pair's
 * integer key when tapped. The row does not keep selection state: the caller passes the current
 * `selectedValue`, and a check icon appears only when it equals this row's key. The caller's
 * `isLast` flag decides whether a divider is drawn below the row.
 */
package com.telmera.ve.ui.component.vodDateSelection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.ui.theme.infoButtonGrey

@Composable
fun TimeSelectionListItem(
    pair: Pair<Int, String>,
    isLast: Boolean,
    selectedValue: Int? = null,
    onClick: (Int) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .testTag("TimeSelectionListItem")
            .clickable {
                // Passes the integer key rather than the label, so the caller maps the tap back to
                // its own value and recomposes with a new `selectedValue`.
                onClick(pair.first)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Every "%@" in the label becomes the localized hour abbreviation, so "3 %@" shows "3
            // " followed by that string. Labels without the placeholder appear unchanged.
            Text(
                pair.second.replace(
                    "%@", stringResource(id = R.string.vod_select_time_abbreviation_hour)
                ), modifier = Modifier.padding(16.dp)
            )
            // The weighted spacer takes up the leftover width, which pushes the check icon to the
            // row's far end.
            Spacer(modifier = Modifier.weight(1f))
            // The default null `selectedValue` never equals a non-null Int key, so no row is
            // checked until the caller supplies one.
            if (selectedValue == pair.first) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = "checked",
                    modifier = Modifier.padding(12.dp),
                    tint = MaterialTheme.colorScheme.tertiary
                )
            }
        }
        // The divider appears only between rows, so the list does not end with a trailing line.
        if (!isLast) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = infoButtonGrey
            )
        }
    }
}
