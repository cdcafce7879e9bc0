/*
 * Draws one topic as a single-line pill, a Card with an onBackground outline over the background
 * color, holding the topic text.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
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

@Composable
fun TagItem(text: String?, paddingValues: PaddingValues) {
    // Caller padding sits outside the card, spacing pills apart (TagGrid passes start 0, top 2,
    // end 4, bottom 2 dp); the test tag lets UI tests find each pill.
    val modifier = Modifier
        .padding(paddingValues)
        .testTag("tagItem")
    val cardColors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)
    val cardBorder = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground)
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(50),
        colors = cardColors,
        border = cardBorder
    ) {
        Text(
            text = text.orEmpty(),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            color = MaterialTheme.colorScheme.onBackground,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
