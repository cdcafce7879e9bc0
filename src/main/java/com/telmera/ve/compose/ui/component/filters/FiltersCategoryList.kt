/*
 * Renders one FiltersCategoryItem per classification in a top- and start-aligned column, handing
 * every item the same selected list and change callback.
 */
package com.telmera.ve.compose.ui.component.filters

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
) = Column(
    modifier.testTag("FiltersCategoryList"),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Items keep the order of classifications; an empty list gives an empty column, and duplicate
    // values produce duplicate items.
    classifications.forEach { classification ->
        FiltersCategoryItem(classification, selected, onSelectedChange)
    }
}
