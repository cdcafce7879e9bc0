/*
 * Draws one tappable row of a filter-category list. The left side holds a tinted icon badge and a
 * label, and the right side holds a count and an arrow. The isSelected flag drives the whole row:
 * it gates the click, switches the badge and label to gray when false, and decides whether the
 * trailing group is drawn at all.
 */
package com.telmera.ve.ui.component.filtersCategories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telmera.ve.ui.theme.backgroundVariantGray
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * isSelected defaults to true, so a caller that omits it gets an active row with a working click,
 * full colors, and the count and arrow.
 */
@Composable
fun FiltersCategoriesItem(
    text: String,
    number: Int?,
    iconImage: ImageVector,
    backgroundColor: Color,
    onClick: () -> Unit,
    isSelected: Boolean = true
) {
    // fillMaxWidth together with SpaceBetween pins the icon and label to the start and the count
    // and arrow to the end. The clickable modifier stays attached when isSelected is false, but
    // onClick runs only when it is true.
    Row(
        modifier = Modifier
            .clickable { if (isSelected) onClick() }
            .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The badge uses the caller's backgroundColor when selected and backgroundVariantGray
            // otherwise. The icon tint stays white in both cases.
            Surface(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                    .testTag("FiltersCategoriesItemIcon"),
                shape = MaterialTheme.shapes.medium,
                color = if (isSelected) backgroundColor else backgroundVariantGray
            ) {
                Icon(
                    imageVector = iconImage,
                    contentDescription = "FiltersCategoriesItemIcon",
                    modifier = Modifier.padding(8.dp),
                    tint = Color.White
                )
            }

            // The label color follows the same rule, using onBackground when selected and
            // onBackgroundVariantGray when not.
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .testTag("FiltersCategoriesText"),
                color = if (isSelected) MaterialTheme.colorScheme.onBackground else onBackgroundVariantGray,
                style = MaterialTheme.typography.bodyLarge
            )

        }

        // When the row is not selected, the whole trailing group is left out, so no count or arrow
        // is drawn.
        if (isSelected) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null number shows an empty string, so the 8dp side padding still takes space;
                // a number of 12 shows "12".
                Text(
                    text = number?.toString() ?: "",
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .testTag("FiltersCategoriesNumberSelected"),
                    style = MaterialTheme.typography.bodyLarge,
                )

                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = "FiltersCategoriesArrow",
                    modifier = Modifier
                        .padding()
                        .testTag("FiltersCategoriesArrow"),
                    tint = onBackgroundVariantGray
                )
            }
        }
    }
}
