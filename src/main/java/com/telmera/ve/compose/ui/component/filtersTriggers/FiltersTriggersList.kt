/*
 * Shows trigger types as one scrolling list grouped by family, with a header for each group
 * followed by one row per trigger. The caller owns the selection and receives each change through
 * onSelectedChange.
 */
package com.telmera.ve.compose.ui.component.filtersTriggers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.compose.domain.videoDetail.model.TagEventFamily
import com.telmera.ve.compose.ui.component.FiltersHeader
import com.telmera.ve.model.TriggerEventType

/**
 * The default scroll state is remembered across recompositions, so the scroll position persists
 * unless the caller passes its own state.
 */
@Composable
fun FiltersTriggersList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    grouped: Map<TagEventFamily, List<TriggerEventType>>,
    selected: List<TriggerEventType>,
    onSelectedChange: (TriggerEventType, Boolean) -> Unit,
) {

    Surface(modifier = modifier, elevation = 0.dp) {

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("FiltersTriggersListLazyColumn"),
            state = state
        ) {
            // Groups appear in the map's iteration order, and a family with an empty trigger list
            // still gets its header.
            grouped.forEach { (family, triggers) ->
                item { FiltersHeader(
                    title = stringResource(family.title),
                    description = stringResource(family.description)
                ) }
                // The lastIndex flag is true only for each group's final row: with three triggers
                // at indices 0, 1 and 2, only index 2 gets true.
                items(triggers.size) { index ->
                    FiltersTriggersItem(
                        item = triggers[index],
                        lastIndex = index == triggers.lastIndex,
                        selected = selected,
                        onSelectedChange = onSelectedChange
                    )
                }
            }
        }
    }
}
