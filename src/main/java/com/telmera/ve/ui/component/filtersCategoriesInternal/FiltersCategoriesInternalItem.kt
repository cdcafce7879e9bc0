/*
 * Draws one selectable filter category as a full-width row with its name and a checkbox, plus a
 * divider below every item except the last. The row keeps no state of its own: the tick comes from
 * whether the item's id is in the caller's `selected` list. Clicking the row or the box sends the
 * item and its current selection to `onSelectedChange`, and the caller updates the list.
 */
package com.telmera.ve.ui.component.filtersCategoriesInternal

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
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.network.filterCategory.model.FiltersCategoriesItem
import com.telmera.ve.ui.theme.infoButtonGrey

/**
 * `selected` holds category ids, and `item` counts as selected when its id appears there.
 */
@Composable
fun FiltersCategoriesItem(
    item: FiltersCategoriesItem,
    isLast: Boolean,
    selected: List<Int>,
    onSelectedChange: (FiltersCategoriesItem, Boolean) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The Boolean is the state before the click. For example, id 7 with selected
                    // [3, 7] sends true, so the caller must flip it to get the new state.
                    onSelectedChange(
                        item, selected.contains(item.id)
                    )
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // A null name shows as empty text, and 0.9 of the row width leaves room for the
            // checkbox.
            Text(
                text = item.name ?: "",
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(.9f)
                    .testTag("FiltersCategoriesItemName")
            )

            Checkbox(
                checked = selected.contains(item.id),
                onCheckedChange = {
                    // Reports the current selection state, like the row click
                    onSelectedChange(item, selected.contains(item.id))
                },
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(20.dp)
                    .testTag("FiltersCategoriesItemCheckBox_${item.id}"),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.tertiary,
                    uncheckedColor = infoButtonGrey,
                    checkmarkColor = Color.White
                )
            )
        }

        // Leaving out the divider after the last item means no line trails the list.
        if (!isLast) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = infoButtonGrey
            )
        }
    }
}
