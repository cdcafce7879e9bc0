/*
 * Renders one row with a label on the left and a value on the right, plus vertical spacing and a
 * divider beneath. The bold flag makes both texts bold and gives the value the theme's
 * onBackground color instead of the grey variant. It also makes the divider start at the left edge
 * instead of at the label's inset.
 */
package com.telmera.ve.ui.component.driverProfile.behaviors

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telmera.ve.ui.theme.infoButtonGrey
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * Displays an tuple of non-interactive text and value
 */
@Composable
fun BehaviorsItem(
    text: String,
    value: String,
    bold: Boolean = false
) {

    // The background covers the whole item, including both spacers and the divider area.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
    ) {
        // The two 16dp spacers pad the row equally above and below.
        Spacer(modifier = Modifier.size(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // weight(1f) gives the label the width left after the unweighted value is measured, so
            // a long label wraps while the value keeps its natural width.
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 16.dp, end = 8.dp)
                    .weight(1f)
                    .testTag("BehaviorsItemText"),
                fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal
            )
            // maxLines = 1 keeps the value on one line even when the label wraps to several.
            Text(
                text = value,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .testTag("BehaviorsItemValue"),
                color = if (bold) MaterialTheme.colorScheme.onBackground else onBackgroundVariantGray,
                fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.size(16.dp))

        // The 16dp start inset for non-bold items matches the label's start padding, so the
        // divider lines up with the text.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                // Bold item should render full width of its parent container
                .padding(start = if (bold) 0.dp else 16.dp),
            color = infoButtonGrey,
        )
    }
}
