/*
 * Renders a date field: an optional uppercased title, then a row with either the chosen date or a
 * placeholder and an optional clear icon, then a divider. The caller owns the date. Taps only
 * invoke onTextClicked or onCrossClicked, and the display changes only when a new date value is
 * passed back in.
 */
package com.telmera.ve.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * A null date means nothing is selected. The placeholder default is resolved from string resources
 * at each call, within composition.
 */
@Composable
fun DateSelectorComponent(
    modifier: Modifier = Modifier,
    title: String?,
    date: String?,
    placeholder: String = stringResource(id = R.string.filter_screen_select_date),
    showClear: Boolean = true,
    onCrossClicked: () -> Unit,
    onTextClicked: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // With a null title no header is laid out, so the row's 4dp top padding sits directly at
        // the top of the column.
        if (title != null) {
            Text(
                title.uppercase(),
                modifier = Modifier,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Only this text is clickable, not the whole row. The gray color marks the
            // placeholder, and onBackground marks a real date.
            Text(
                text = date ?: placeholder, // Show selected date or placeholder
                modifier = Modifier
                    .testTag("DateItemText")
                    .clickable { onTextClicked() },
                color = if (date != null) MaterialTheme.colorScheme.onBackground else com.telmera.ve.ui.theme.onBackgroundVariantGray
            )
            // Clear button only shows if a date is selected and clearing is enabled
            if (date != null && showClear) {
                // The padding is applied before clickable, so the 2dp end gap lies outside the
                // tappable area.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .testTag("ClearDate")
                        .clickable { onCrossClicked() },
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
        }
        // The divider is drawn whether or not a title or date is present.
        HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
    }
}
