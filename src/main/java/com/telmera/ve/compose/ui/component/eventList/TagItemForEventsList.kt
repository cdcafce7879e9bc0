/*
 * Draws one caption-styled text label inside a rounded, semi-transparent gray card, with outer
 * padding supplied by the caller and test tags on both the card and its text.
 */
package com.telmera.ve.compose.ui.component.eventList

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray

@Composable
internal fun TagItemForEventsList(
    text: String?,
    paddingValues: PaddingValues
) {

    Card(
        shape = RoundedCornerShape(50),
        backgroundColor = onBackgroundVariantGray.copy(
            alpha = 0.8f
        ),
        modifier = Modifier
            .padding(paddingValues = paddingValues)
            .testTag("TagItemForEventsList")
    ) {
        Text(
            text = text ?: "", modifier = Modifier
                .testTag("TagItemForEventsListText")
                .padding(horizontal = 8.dp, vertical = 2.dp)
                ,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.caption,


            )
    }

}
