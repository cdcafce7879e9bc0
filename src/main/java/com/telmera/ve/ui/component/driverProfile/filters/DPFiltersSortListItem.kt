/*
 * Renders one option row of a driver sort list, with its label, a radio button and a divider below
 * it. The row holds no selection state: the caller passes the current choice in as selected and
 * receives taps through onSelectedChange. The radio appears checked only while item equals
 * selected, so it updates only once the caller changes what it passes in.
 */
package com.telmera.ve.ui.component.driverProfile.filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.data.sharedPreferences.model.DriverProfileDriversSortEnum
import com.telmera.ve.ui.theme.infoButtonGrey

@Composable
fun DPFiltersSortListItem(
    item: DriverProfileDriversSortEnum,
    selected: DriverProfileDriversSortEnum,
    onSelectedChange: (DriverProfileDriversSortEnum) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The whole row is clickable, so tapping the label selects the option just as tapping the
        // radio does. Both paths report this row's own item.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelectedChange(item) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // formattedString is used as a string resource id. This text tag is the same on every
            // row, unlike the radio tag below.
            Text(
                text = stringResource(item.formattedString),
                modifier = Modifier
                    .padding(16.dp)
                    .testTag("DPFiltersSortListItemText")
            )
            // The radio tag interpolates the item, so tests can find each option's radio
            // separately.
            RadioButton(
                selected = item == selected,
                onClick = { onSelectedChange(item) },
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(20.dp)
                    .testTag("DPFiltersSortListItemRadio_$item")
            )
        }
        // A divider is drawn after every row, including the last one in the list.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
    }
}
