/*
 * Draws one filter-category row: the category's localized title, a checkbox that shows whether its
 * id is in the selected list, and a divider below. No selection state is kept here. Clicking the
 * row and clicking the checkbox both report the id and its current membership to onSelectedChange,
 * and the checkbox only changes once the caller passes an updated selected list. The title comes
 * from mapping the integer id to an event classification through EventQueryRequestHelper.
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
import com.telmera.ve.data.network.eventList.EventQueryRequestHelper
import com.telmera.ve.ui.theme.infoButtonGrey

@Composable
fun FiltersCategoryItem(
    categoryId: Int,
    selected: List<Int>,
    onSelectedChange: (Int, Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // This sends the current state, not the wanted one: id 3 with selected [3]
                    // sends (3, true), so the caller must treat the flag as "was selected" and
                    // toggle it.
                    onSelectedChange(categoryId, categoryId in selected)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically

        ) {
            Text(
                text = stringResource(
                    id = EventQueryRequestHelper.getEventClassificationFromInt(categoryId).title
                ),
                modifier = Modifier
                    .padding(16.dp)
                    .testTag("FiltersCategoriesItemText")
            )
            Checkbox(
                checked = categoryId in selected,
                onCheckedChange = {
                    onSelectedChange(categoryId, categoryId in selected)
                },
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(20.dp)
                    .testTag("FiltersCategoriesItemCheckBox_$categoryId"),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.tertiary,
                    uncheckedColor = infoButtonGrey,
                    checkmarkColor = Color.White
                )
            )
        }
        HorizontalDivider(
            Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
    }
}
