/*
 * Renders one selectable trigger row in a filter list: a localized label, a checkbox and a divider
 * below. It keeps no state of its own, so whether the item is checked is worked out from the
 * caller's `selected` list on every recomposition. Taps on the row and on the checkbox both go
 * back through `onSelectedChange`.
 */
package com.telmera.ve.ui.component.filtersTriggers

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
import com.telmera.ve.data.model.TriggerEventType
import com.telmera.ve.data.model.videoDetail.TagEventFamily
import com.telmera.ve.ui.theme.infoButtonGrey

/**
 * `family` is used only to build the column's test tag, and membership in `selected` is tested
 * with `==` equality.
 */
@Composable
fun FiltersTriggersItem(
    item: TriggerEventType,
    selected: List<TriggerEventType>,
    onSelectedChange: (TriggerEventType, Boolean) -> Unit,
    family: TagEventFamily
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("FiltersCategoriesItem_${family.name}_${item.tagEventEnum.apiName}"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A row tap passes whether the item is already in `selected`, so if `selected` holds
        // `item` the callback receives true and the caller decides how to toggle.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    onSelectedChange.invoke(item, selected.any { it == item })
                }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Width 0.9 of the row leaves the remaining space for the checkbox under SpaceBetween.
            Text(
                text = stringResource(id = item.tagEventEnum.formattedString),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(.9f)
                    .testTag("FiltersTriggersItemString")
            )

            // The box shows a new value only after the caller updates `selected`. The test tag
            // appends an empty string when `apiValue` is null.
            Checkbox(
                checked = selected.any { it == item },
                // Reports the current selection state, not the new checkbox value
                onCheckedChange = {
                    onSelectedChange.invoke(item, selected.any { it == item })
                },
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(20.dp)
                    .testTag(
                        "FiltersCategoriesItemCheckBox_${item.tagEventEnum.apiName}:${item.tagEventEnum.apiValue ?: ""}"
                    ),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    MaterialTheme.colorScheme.tertiary,
                    infoButtonGrey,
                    Color.White
                )
            )
        }
        // Drawn under every row, so consecutive items appear separated.
        HorizontalDivider(
            Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
    }
}
