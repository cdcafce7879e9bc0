/*
 * Lays out one FiltersCategoryItem per classification id in a top-aligned, start-aligned column,
 * passing the shared selected list and change callback unchanged to every item.
 */
package com.telmera.ve.ui.component.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
fun FiltersCategoryList(
    modifier: Modifier = Modifier,
    classifications: List<Int>,
    selected: List<Int>,
    onSelectedChange: (Int, Boolean) -> Unit
) {
    Column(
        modifier = modifier.testTag(tag = "FiltersCategoryList"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows follow the order of classifications; an empty list gives an empty column, and a
        // repeated id gives a repeated row.
        classifications.forEach {
            FiltersCategoryItem(
                categoryId = it,
                selected = selected,
                onSelectedChange = onSelectedChange
            )
        }
    }
}
