/*
 * Draws one selectable row of a trigger-event filter list: a text label and a checkbox side by
 * side, with a divider underneath. The row holds no selection state of its own. The caller passes
 * the current selected list and gets callbacks through onSelectedChange, so what is shown changes
 * only when the caller supplies an updated list.
 */
package com.telmera.ve.compose.ui.component.filtersTriggers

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.compose.ui.theme.infoButtonGrey
import com.telmera.ve.model.TriggerEventType

@Composable
fun FiltersTriggersItem(
    item: TriggerEventType,
    lastIndex: Boolean,
    selected: List<TriggerEventType>,
    onSelectedChange: (TriggerEventType, Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        // Tapping anywhere on the row sends the item and whether it is already in selected. For
        // example, a selected item sends true, which tells the caller to remove it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    onSelectedChange(item, selected.contains(item))
                }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .testTag("FiltersTriggersItemString"),
                text = stringResource(item.tagEventEnum.formattedString)
            )
            // The checked state comes from the selected list, so it changes only when the caller
            // recomposes this row with an updated list.
            Checkbox(
                checked = selected.contains(item),
                // Reports the item's current selection state rather than the new checkbox value
                onCheckedChange = {
                    onSelectedChange(item, selected.contains(item))
                },
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(20.dp)
                    .testTag("FiltersCategoriesItemCheckBox_${item.tagEventEnum.apiName}:${item.tagEventEnum.apiValue ?: ""}"),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colors.primaryVariant,
                    uncheckedColor = infoButtonGrey,
                    checkmarkColor = Color.White
                )
            )
        }
        // A divider is drawn below every item, whatever its position in the list.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
    }
}
