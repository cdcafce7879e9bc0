/*
 * Stacks one FiltersViewedStatusItem for each status in classifications, in list order. Each row
 * gets the same selected list and callback, so every row reports its taps through one handler.
 */
package com.telmera.ve.ui.component.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.telmera.ve.data.model.videoDetail.ViewedStatus

@Composable
fun FiltersViewedStatusList(
    modifier: Modifier = Modifier,
    classifications: List<ViewedStatus>,
    selected: List<ViewedStatus>,
    onSelectedChange: (ViewedStatus, Boolean) -> Unit,
) {
    Column(
        modifier = modifier.testTag("FiltersViewedStatusList")
    ) {
        // An empty classifications list leaves the tagged column empty.
        classifications.forEach { status ->
            FiltersViewedStatusItem(
                item = status,
                selected = selected,
                onSelectedChange = onSelectedChange)
        }
    }
}
