/*
 * Shows a scrollable list of groups inside a Surface, with one GroupsListItem row per GroupItem.
 * The list holds no selection state of its own. The selected and indeterminate ID lists and both
 * callbacks go unchanged to every row. The caller must therefore update and pass back those lists
 * for a new selection to appear.
 */
package com.telmera.ve.ui.component.groups

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.telmera.ve.data.network.filterCategory.model.GroupItem

/**
 * The default scroll state is remembered inside this call, so a caller that wants to keep or
 * control the scroll position must pass its own LazyListState.
 */
@Composable
fun GroupsList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    groups: List<GroupItem>,
    // IDs of entities that have been selected/deselected
    selected: List<Int>,
    // IDs of entities that should show as partially selected
    indeterminateList: List<Int>,
    // GroupItem, selected/deselected, children selection true/false
    onSelectedChange: (GroupItem, Boolean, Boolean) -> Unit,
    onClickNext: (GroupItem) -> Unit
) {

    Surface(
        modifier = modifier
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("GroupsListLazyColumn"),
            state = state
        ) {
            // No key lambda is given, so rows are identified by their position in groups rather
            // than by any ID.
            items(groups) { item ->
                GroupsListItem(
                    item = item,
                    selected = selected,
                    indeterminateList = indeterminateList,
                    onSelectedChange = onSelectedChange,
                    onClickNext = onClickNext
                )
            }
        }
    }
}
