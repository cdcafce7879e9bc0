/*
 * Draws a pill-shaped clickable label: a card tinted with the given color that holds one line of
 * small white text, with test tags on both card and text for UI tests.
 */
package com.telmera.ve.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun AnalysisItem(
    title: String,
    color: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Card(
        modifier =
            modifier
                .clickable {
                    onClick()
                }
                .testTag("AnalysisItemCard"),
        shape = RoundedCornerShape(50),
        colors =
            CardDefaults.cardColors(
                containerColor = color,
            ),
    ) {
        Text(
            modifier =
                Modifier
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .testTag("AnalysisItemText"),
            text = title,
            color = Color.White,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
