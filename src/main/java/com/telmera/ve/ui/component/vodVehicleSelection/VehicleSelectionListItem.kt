/*
 * Draws one row of a vehicle list: the vehicle name, then a coloured dot and a label that show
 * whether its camera is online, with a divider below unless it is the last row. The whole row is
 * clickable and hands its vehicle back to the caller through onItemClick. The single isOnline flag
 * drives both the dot colour and the label text, so the two always agree.
 */
package com.telmera.ve.ui.component.vodVehicleSelection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.data.model.CategoryVehicle
import com.telmera.ve.ui.theme.generalGreen
import com.telmera.ve.ui.theme.infoButtonGrey
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * Holds no state: the caller supplies the item and whether it ends the list, and onItemClick
 * defaults to a no-op so the row can be shown without a handler.
 */
@Composable
fun VehicleSelectionListItem(
    vehicleItem: CategoryVehicle,
    isLastItem: Boolean,
    onItemClick: (CategoryVehicle) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .clickable {
                // The vehicle goes back unchanged, so the caller decides what a selection does.
                onItemClick(vehicleItem)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.size(12.dp))
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("DriverSelectionListItemText"),
            text = vehicleItem.name ?: ""
        )
        Spacer(Modifier.size(12.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Surface(
                modifier = Modifier.size(11.dp),
                shape = CircleShape,
                color = if (vehicleItem.isOnline) {
                    generalGreen
                } else {
                    infoButtonGrey
                },
                content = {}
            )
            Text(
                modifier = Modifier
                    .padding(start = 6.dp)
                    .testTag("DriverSelectionListItemText"),
                text = if (vehicleItem.isOnline) {
                    stringResource(id = R.string.camera_online)
                } else {
                    stringResource(id = R.string.camera_offline)
                },
                color = onBackgroundVariantGray,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(Modifier.size(12.dp))
        // Leaving out the divider on the last item avoids a trailing line under the list.
        if (!isLastItem) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = infoButtonGrey
            )
        }
    }
}
