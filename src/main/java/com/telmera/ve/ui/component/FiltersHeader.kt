/*
 * Draws a full-width header for a filter section, with a left column and an optional right-hand
 * group placed at opposite ends and aligned on their bottom edges. The left column shows either
 * the uppercased title or, when an icon resource is given, that icon in its place, plus an
 * optional gray description underneath. The right group, shown only when asked for, holds a
 * selected-count label and a right-pointing arrow. Test tags on the title, description, count and
 * arrow let UI tests find each piece. No state is kept: every recomposition rebuilds the layout
 * from the parameters alone.
 */
package com.telmera.ve.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.ui.theme.onBackgroundVariantGray

@Composable
fun FiltersHeader(
    modifier: Modifier = Modifier,
    title: String,
    description: String? = null,
    showArrow: Boolean = false,
    numberSelected: Int? = null,
    @DrawableRes iconRes: Int? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When iconRes is set, the title is not drawn at all, and the icon has a null content
            // description, so screen readers get no label for this header.
            if (iconRes == null) {
                Text(
                    text = title.uppercase(),
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                        .testTag("FiltersHeaderTitle"),
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)
                )
            }

            description?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 6.dp, bottom = 12.dp)
                        .fillMaxWidth(0.8f)
                        .testTag("FiltersHeaderDescription"),
                    color = onBackgroundVariantGray,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        if (showArrow) {
            // This row fills whatever width the left column leaves, and the count text takes half
            // of that.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = numberSelected?.toString() ?: "",
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .padding(start = 2.dp, end = 0.dp, bottom = 12.dp)
                        .testTag("FiltersHeaderNumberSelected"),
                    color = onBackgroundVariantGray,
                    style = MaterialTheme.typography.bodyLarge
                )

                Icon(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, end = 8.dp, bottom = 12.dp)
                        .testTag("FiltersHeaderArrow"),
                    tint = onBackgroundVariantGray,
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = null
                )
            }
        }
    }
}
