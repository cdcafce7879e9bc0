/*
 * Draws one filter category row with three parts: the classification title for an integer code, a
 * checkbox that shows whether that code is in the selected list, and a divider under the row.
 * Tapping the row or the checkbox calls onSelectedChange with the code and its current membership.
 * The composable holds no state of its own, so the checkbox changes only when the caller passes in
 * a new selected list.
 */
package com.telmera.ve.compose.ui.component.filters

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
import com.telmera.ve.network.eventList.EventQueryRequestHelper

@Composable
fun FiltersCategoryItem(
    item: Int,
    selected: List<Int>,
    onSelectedChange: (Int, Boolean) -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The second argument is whether the item was selected before the tap, not its
                    // state after it.
                    onSelectedChange(
                        item,
                        selected.contains(item)
                    )
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The int code is mapped through EventQueryRequestHelper to a classification whose
            // title is a string resource id.
            Text(
                text = stringResource(id = EventQueryRequestHelper.getEventClassificationFromInt(item).title),
                modifier = Modifier
                    .padding(16.dp)
                    .testTag("FiltersCategoriesItemText")
            )
            // The lambda's new checked value is ignored, so the checkbox reports exactly what a
            // row tap reports. Its test tag includes the code, unlike the text tag above, which
            // every row shares.
            Checkbox(
                checked = selected.contains(item),
                onCheckedChange = {
                    onSelectedChange(
                        item,
                        selected.contains(item)
                    )
                },
                modifier = Modifier
                    .padding(0.dp, 0.dp, 16.dp, 0.dp)
                    .size(20.dp)
                    .testTag("FiltersCategoriesItemCheckBox_$item"),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colors.primaryVariant,
                    uncheckedColor = infoButtonGrey,
                    checkmarkColor = Color.White
                )
            )
        }

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
    }
}
