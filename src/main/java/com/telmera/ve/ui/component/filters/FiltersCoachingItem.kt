/*
 * Draws a single coaching status filter row: a localized label and a checkbox side by side, with a
 * grey divider beneath. The row keeps no state of its own, so whether the box is checked is worked
 * out again from the caller's selected list on each composition. Both the row click and the
 * checkbox report the item together with whether it was in selected before the tap. The caller
 * must update selected for the checkbox to change.
 */
package com.telmera.ve.ui.component.filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.model.CoachingStatusEnum
import com.telmera.ve.ui.theme.infoButtonGrey

/**
 * For example, tapping an item already in selected calls onSelectedChange(item, true), and tapping
 * one that is absent calls it with false.
 */
@Composable
fun FiltersCoachingItem(
    item: CoachingStatusEnum,
    selected: List<CoachingStatusEnum>,
    onSelectedChange: (CoachingStatusEnum, Boolean) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Passes whether the item is currently selected
                    onSelectedChange(
                        item,
                        selected.contains(item)
                    )
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(item.stringRes),
                modifier = Modifier
                    .padding(16.dp)
                    .testTag(tag = "FiltersCoachingItemText")
            )
            // onCheckedChange ignores the new value the checkbox proposes and sends the same
            // arguments as the row click, so both tap paths give the caller identical input.
            Checkbox(
                checked = selected.contains(item),
                onCheckedChange = {
                    onSelectedChange(
                        item,
                        selected.contains(item)
                    )
                },
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(20.dp)
                    .testTag(tag = "FiltersCoachingItemCheckBox_" + item),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.tertiary,
                    uncheckedColor = infoButtonGrey,
                    checkmarkColor = Color.White
                )
            )
        }
        // The divider is drawn after every item, including the last, and spans the full width
        // below the row.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(),
            color = infoButtonGrey
        )
    }
}
