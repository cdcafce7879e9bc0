/*
 * Renders one tappable row of a driver selection list that shows a CategoryVehicle's name, with a
 * grey divider under every row except the last.
 */
package com.telmera.ve.compose.ui.component.vodDriverSelection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.telmera.ve.compose.ui.theme.InfoButtonGrey
import com.telmera.ve.model.CategoryVehicle

/**
 * lastIndex is a true/false flag, not a position: true leaves out the bottom divider so the list
 * ends without a trailing line.
 */
@Composable
fun DriverSelectionListItem(
    driverItem: CategoryVehicle,
    lastIndex: Boolean,
    onClick: (CategoryVehicle) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxWidth()
            .clickable {
                // The whole full-width column, padding included, is the tap target, and the click
                // hands back the same driverItem this row displays.
                onClick(driverItem)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The test tag lets UI tests find the name text.
        Text(
            text = driverItem.name,
            modifier = Modifier
                .padding(16.dp)
                .testTag("DriverSelectionListItemText")
        )
        if (!lastIndex) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = InfoButtonGrey
            )
        }
    }
}
