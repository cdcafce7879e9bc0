/*
 * Renders one filter category as a full-width row with its name and a checkbox, followed by a
 * divider unless it is the last entry. Selection state is not held here: the caller passes the
 * selected ids and receives each tap through onSelectedChange, so the caller must update selected
 * before the checkbox changes.
 */
package com.telmera.ve.compose.ui.component.filtersCategoriesInternal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.telmera.ve.compose.ui.theme.InfoButtonGrey
import com.telmera.ve.network.filterCategory.model.FiltersCategoriesItem

/**
 * lastIndex is true only for the final entry of the list, and it suppresses the trailing divider.
 */
@Composable
internal fun FiltersCategoriesItem(
    item: FiltersCategoriesItem,
    lastIndex: Boolean,
    selected: List<Int>,
    onSelectedChange: ((FiltersCategoriesItem, Boolean) -> Unit)
) {

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable {
                // The Boolean sent is whether the item was selected before the tap, not the new
                // state; with selected = [3] and item.id 3 it sends true, meaning the caller
                // should deselect.
                onSelectedChange(item, selected.any { it == item.id })
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {

            Text(
                text = item.name,
                modifier = Modifier.padding(16.dp).testTag("FiltersCategoriesItemName")
            )

            // Checked means item.id appears in selected, so duplicate ids change nothing;
            // onCheckedChange ignores the new value Compose supplies and sends the same pre-tap
            // flag as the row click, so both paths report alike.
            Checkbox(
                checked = selected.any { it == item.id },
                onCheckedChange = {
                    onSelectedChange(item, selected.any { it == item.id })
                },
                modifier = Modifier.padding(end = 16.dp).size(20.dp).testTag("FiltersCategoriesItemCheckBox_${item.id}"),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colors.primaryVariant,
                    uncheckedColor = InfoButtonGrey,
                    checkmarkColor = Color.White
                )
            )
        }

        // Skipping the divider on the last row keeps a line from appearing under the final
        // category.
        if (!lastIndex) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = InfoButtonGrey
            )
        }
    }
}
