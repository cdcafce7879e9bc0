/*
 * Renders one tappable row of a filter-category list, with a colored icon badge and a label on the
 * left and, when enabled, a selection count and a right arrow on the right. The enable flag drives
 * both look and behavior: a disabled row turns the badge and label gray, drops the count and
 * arrow, and ignores taps. Test tags on each part let UI tests locate them.
 */
package com.telmera.ve.compose.ui.component.filtersCategories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telmera.ve.compose.ui.theme.backgroundVariantGray
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray

/**
 * Keeps no state of its own, so the caller supplies the current count and enable flag on each
 * recomposition.
 */
@Composable
fun FiltersCategoriesItem(
    text: String,
    numberSelected: Int?,
    iconImage: ImageVector,
    backgroundColor: Color,
    onClick: () -> Unit,
    enable: Boolean = true,
) {
    Row(
        modifier = Modifier
            .padding(start = 8.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
            .fillMaxWidth()
            .clickable {
                // Taps reach this lambda whatever enable is, and this check is what drops them for
                // a disabled row.
                if (enable) {
                    onClick()
                }
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Surface(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                    .testTag("FiltersCategoriesItemIcon"),
                shape = MaterialTheme.shapes.medium,
                color = if (enable) {
                    backgroundColor
                } else {
                    backgroundVariantGray
                },
            ) {
                Icon(
                    imageVector = iconImage,
                    contentDescription = "FiltersCategoriesItemIcon",
                    modifier = Modifier.padding(8.dp),
                    tint = Color.White
                )
            }
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .testTag("FiltersCategoriesText")
                ,
                color = if (enable) {
                    MaterialTheme.colors.onBackground
                } else {
                    onBackgroundVariantGray
                },
                style = MaterialTheme.typography.body1
            )
        }
        // A disabled row skips this group entirely, so its right side stays empty.
        if (enable) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = numberSelected?.toString() ?: "",
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .testTag("FiltersCategoriesNumberSelected"),
                    style = MaterialTheme.typography.body1
                )
                Icon(
                    Icons.Filled.KeyboardArrowRight,
                    "FiltersCategoriesArrow",
                    modifier = Modifier
                        .padding()
                        .testTag("FiltersCategoriesArrow"),
                    tint = onBackgroundVariantGray
                )
            }
        }
    }
}
