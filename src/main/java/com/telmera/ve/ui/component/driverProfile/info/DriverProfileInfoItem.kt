/*
 * Renders one labelled field of a driver profile as a full-width column on the theme background,
 * stacked top to bottom: a small title, the value or a fallback string, a spacer, then a grey
 * divider. Test tags on both texts let UI tests find the title and the value.
 */
package com.telmera.ve.ui.component.driverProfile.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.ui.theme.infoButtonGrey

/**
 * Holds no state, so output depends only on the two arguments; a null value and an empty string
 * both count as missing.
 */
@Composable
fun DriverProfileInfoItem(title: String, value: String?) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding of 16dp on every side also supplies the gap between the title and the value
        // below it.
        Text(
            text = title,
            modifier = Modifier
                .padding(16.dp)
                .testTag("DriverProfileInfoItemTitle"),
            style = MaterialTheme.typography.labelSmall,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Falls back to "N/A" when no value is available
            val keyValue = value.takeIf { !it.isNullOrEmpty() } ?: stringResource(id = R.string.label_na)
            // Only horizontal padding of 16dp here, which lines the value up with the title's
            // text; the Spacer below supplies the bottom gap.
            Text(
                text = keyValue,
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                    )
                    .testTag("DriverProfileInfoItemValue"),
            )
        }
        Spacer(modifier = Modifier.size(16.dp))
        // The divider is drawn last, so it sits at the bottom edge of each item.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey,
        )
    }
}
