/*
 * Draws a short label as a pill-shaped card with a semi-transparent gray background and onPrimary
 * text, with test tags on the card and on the text.
 */
package com.telmera.ve.ui.component.eventList

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmera.ve.ui.theme.onBackgroundVariantGray

@Composable
fun TagItemForEventsList(text: String?, paddingValues: PaddingValues) {
    // RoundedCornerShape(50) sets each corner to 50 percent of the card's size, so the ends are
    // fully round at any height. An alpha of 0.8f lets whatever is behind the card show through
    // slightly.
    Card(
        modifier = Modifier
            .padding(paddingValues)
            .testTag("TagItemForEventsList"),
        shape = RoundedCornerShape(50),
        colors = CardDefaults.cardColors(
            containerColor = onBackgroundVariantGray.copy(
                alpha = 0.8f,
            ),
        ),
    ) {
        // A null text becomes an empty string, so the card still draws with only its padding. Text
        // is limited to one line and is never ellipsized.
        Text(
            text = text ?: "",
            modifier = Modifier
                .testTag("TagItemForEventsListText")
                .padding(horizontal = 8.dp, vertical = 2.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,

        )
    }
}
