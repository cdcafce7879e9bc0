/*
 * Renders grouped filter categories as one scrolling list, with each group shown as a pinned
 * header followed by its rows. Sections appear in the map's iteration order: each key becomes a
 * header and its list becomes the rows under it. Selection is not held here. The `selected` list
 * and the change callback are passed unchanged to every row, so the caller owns and updates
 * selection.
 */
package com.telmera.ve.compose.ui.component.filtersCategoriesInternal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.telmera.ve.compose.ui.theme.backgroundVariantGray
import com.telmera.ve.network.filterCategory.model.FiltersCategoriesItem

/**
 * The opt-in is needed because `stickyHeader` is an experimental foundation API. `state` defaults
 * to a remembered `LazyListState`, so a caller that passes its own can keep or drive the scroll
 * position.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun FiltersCategoriesList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    grouped: Map<String, List<FiltersCategoriesItem>>,
    selected: List<Int>,
    onSelectedChange: (FiltersCategoriesItem, Boolean) -> Unit
) {
    // Zero elevation keeps the surface flat, so it casts no shadow.
    Surface(
        modifier = modifier,
        elevation = 0.dp
    ) {
        // The test tag lets UI tests find this list by that string.
        LazyColumn(
            modifier = Modifier.fillMaxSize().testTag("FiltersCategoriesLazyColumn"),
            state = state
        ) {
            // Map keys are unique, so no header repeats. Rows are given no keys, so their identity
            // follows position.
            grouped.forEach { (header, items) ->
                stickyHeader {
                    // The background fill makes the pinned header opaque, hiding rows that scroll
                    // beneath it.
                    Box(Modifier.fillMaxWidth().background(backgroundVariantGray)) {
                        // Kotlin's `uppercase()` ignores the device locale, so a key "fruit" shows
                        // as "FRUIT" everywhere.
                        Text(
                            text = header.uppercase(),
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                            style = MaterialTheme.typography.body2
                        )
                    }
                }
                // `lastIndex` is true only for the final item of its own group, not of the whole
                // list, so each group's closing row can be drawn differently; an empty group adds a
                // header with no rows.
                itemsIndexed(items) { index, item ->
                    FiltersCategoriesItem(
                        item = item,
                        lastIndex = index == items.lastIndex,
                        selected = selected,
                        onSelectedChange = onSelectedChange
                    )
                }
            }
        }
    }
}
