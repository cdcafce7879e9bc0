/*
 * Draws one selectable row of the viewed-status filter list: a label taken from the item's string
 * resource, a checkbox on the right, and a full-width divider beneath. The row holds no state of
 * its own. Whether it is checked comes from the caller's selected list, and each tap is passed
 * back through onSelectedChange so the caller can update that list.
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
import com.telmera.ve.compose.domain.videoDetail.model.ViewedStatus
import com.telmera.ve.compose.ui.theme.infoButtonGrey

@Composable
fun FiltersViewedStatusItem(
    item: ViewedStatus,
    selected: List<ViewedStatus>,
    onSelectedChange: (item: ViewedStatus, selected: Boolean) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A tap on the row or on the checkbox passes the item's current selection, not the new
        // one, so a caller that toggles the filter must invert the flag. Membership uses reference
        // identity, so an equal but distinct instance counts as unselected.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelectedChange(item, selected.any { it === item }) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(item.title),
                modifier = Modifier
                    .padding(16.dp)
                    .testTag("FiltersViewedStatusText")
            )
            // The test tag ends with the title resource id, so each checkbox gets a distinct tag
            // while every label shares the same one.
            Checkbox(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(20.dp)
                    .testTag("FiltersViewedStatusCheckBox" + "_" + item.title),
                enabled = true,
                checked = selected.any { it === item },
                onCheckedChange = { onSelectedChange(item, selected.any { it === item }) },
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
