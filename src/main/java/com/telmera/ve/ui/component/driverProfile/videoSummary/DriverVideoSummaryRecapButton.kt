/*
 * Renders a tappable card row with four parts: the caller's icon, a label that takes the free
 * width, a bold count and a trailing arrow. The click handler and the outer modifier come from the
 * caller. Test tags let UI tests find each card and its count.
 */
package com.telmera.ve.ui.component.driverProfile.videoSummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * One counter of the driver's video summary (icon, name, count); a tap opens the events list
 * filtered to that counter.
 */
@Composable
fun DriverVideoSummaryRecapButton(
    name: String,
    icon: @Composable () -> Unit,
    number: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The card's test tag embeds name, so each card in a list gets its own tag; a name of Speeding
    // gives DriverVideoSummaryRecapButton_Speeding. The count's tag is the same in every card, so
    // a test that reads it must look inside one card.
    Card(
        onClick = onClick,
        modifier = modifier.testTag("DriverVideoSummaryRecapButton_$name"),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            icon()
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives the label all the width left after the icon, spacer, count and
            // arrow. That pushes the count and the arrow to the end edge of the row.
            Text(text = name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            Text(
                text = number,
                modifier = Modifier.testTag("DriverVideoSummaryRecapButtonNumber"),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            // The arrow has no content description because it adds no meaning; the card's onClick
            // carries the action.
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
    }
}
