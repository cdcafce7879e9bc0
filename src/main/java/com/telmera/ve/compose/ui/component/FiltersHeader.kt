/*
 * Renders a filter section header: an uppercased title over a gray description on the left and,
 * when clickable, a gray selected count followed by a right arrow on the right. Each child carries
 * a test tag so UI tests can find it, and the arrow's content description matches its tag. The
 * composable only draws; it attaches no click handler itself, so a caller that wants clicks must
 * add them through the modifier.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray

/**
 * isClickable defaults to false, so without it the count and arrow are never shown, and
 * numberSelected is then ignored.
 */
@Composable
fun FiltersHeader(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    isClickable: Boolean = false,
    numberSelected: Int? = null
) {
    // SpaceBetween pushes the text column to the start and the count and arrow to the end. Bottom
    // alignment plus the shared 12dp bottom padding keeps the count and arrow level with the
    // description's bottom edge.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        Column(
            Modifier.background(MaterialTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // uppercase() is locale-independent, so "Brand" always shows as "BRAND".
            Text(
                text = title.uppercase(),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .testTag("FiltersHeaderTitle"),
                style = MaterialTheme.typography.caption
            )
            Text(
                text = description,
                modifier = Modifier
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp)
                    .testTag("FiltersHeaderDescription"),
                color = onBackgroundVariantGray,
                style = MaterialTheme.typography.body1
            )
        }
        // Selected count and arrow are only shown when the header can be clicked
        if (isClickable) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = numberSelected?.let { it.toString() } ?: "",
                    modifier = Modifier
                        .padding(start = 2.dp, end = 0.dp, bottom = 12.dp)
                        .testTag("FiltersHeaderNumberSelected"),
                    color = onBackgroundVariantGray,
                    style = MaterialTheme.typography.body1
                )
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = "FiltersHeaderArrow",
                    modifier = Modifier
                        .padding(start = 0.dp, end = 8.dp, bottom = 12.dp)
                        .testTag("FiltersHeaderArrow"),
                    tint = onBackgroundVariantGray
                )
            }
        }
    }
}
