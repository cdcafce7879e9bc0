/*
 * Draws a vertical column of FiltersViewedStatusItem rows, one per classification, and hands each
 * row the whole selected list and the shared callback so the row works out its own checked state
 * and reports toggles to the caller.
 */
package com.telmera.ve.compose.ui.component.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.telmera.ve.compose.domain.videoDetail.model.ViewedStatus

@Composable
fun FiltersViewedStatusList(
    modifier: Modifier = Modifier,
    classifications: List<ViewedStatus>,
    selected: List<ViewedStatus>,
    onSelectedChange: (ViewedStatus, Boolean) -> Unit
) {
    Column(modifier = modifier.testTag("FiltersViewedStatusList")) {
        // Rows follow the order of classifications, and an empty list leaves just the tagged,
        // empty column.
        classifications.forEach { item ->
            FiltersViewedStatusItem(
                item = item,
                selected = selected,
                onSelectedChange = onSelectedChange
            )
        }
    }
}
