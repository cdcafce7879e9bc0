/*
 * Renders one tag as a pill-shaped outlined card holding a single line of caption text, tappable
 * through onClick and tagged "tagItem" for UI tests.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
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

@Composable
fun TagItem(text: String?, paddingValues: PaddingValues, onClick: () -> Unit = {}) {
    // Padding comes before clickable, so the outer padding lies outside the tap area; a 50 percent
    // corner radius turns the card into a full pill.
    Card(
        modifier = Modifier.padding(paddingValues).testTag("tagItem").clickable { onClick() },
        shape = RoundedCornerShape(50),
        border = BorderStroke(width = 1.dp, color = MaterialTheme.colors.onBackground)
    ) {
        // A null text shows as an empty string, and with one line and Visible overflow, long text
        // is not ellipsized and may draw past the chip.
        Text(
            text = text ?: "",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            color = MaterialTheme.colors.onBackground,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            style = MaterialTheme.typography.caption
        )
    }
}
