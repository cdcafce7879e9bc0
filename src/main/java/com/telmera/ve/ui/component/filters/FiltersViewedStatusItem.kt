/*
 * Draws one selectable row for a viewed status: a label from the status's string resource, a
 * checkbox and a divider below. Whether the row is checked is worked out on each composition by
 * testing the item for equality against the selected list, so the caller owns the selection and
 * must pass an updated list for the checkbox to change. A tap on the row and a tap on the checkbox
 * both report through the same callback.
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

import com.telmera.ve.data.model.videoDetail.ViewedStatus
import com.telmera.ve.ui.theme.infoButtonGrey

@Composable
fun FiltersViewedStatusItem(
    item: ViewedStatus,
    selected: List<ViewedStatus>,
    onSelectedChange: (ViewedStatus, Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelectedChange(item, selected.any { it == item }) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(item.title),
                modifier = Modifier
                    .padding(16.dp)
                    .testTag("FiltersViewedStatusText")
            )
            Checkbox(
                checked = selected.any { it == item },
                onCheckedChange = { onSelectedChange(item, selected.any { it == item }) },
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(20.dp)
                    .testTag("FiltersViewedStatusCheckBox_$item"),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.tertiary,
                    uncheckedColor = infoButtonGrey,
                    checkmarkColor = Color.White)
            )
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
    }
}
