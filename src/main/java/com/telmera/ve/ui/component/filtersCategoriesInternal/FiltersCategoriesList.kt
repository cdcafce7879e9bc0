/*
 * Lays out a map of letter to items as one lazy column: a sticky header for each key, followed by
 * that key's rows. Selection is not held here. Each row gets the full list of selected ids and
 * reports clicks straight through the caller's onClick.
 */
package com.telmera.ve.ui.component.filtersCategoriesInternal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.network.filterCategory.model.FiltersCategoriesItem
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * The vehicles or drivers to choose from, under a sticky header per initial letter. [onClick]
 * gets the item and whether it was selected before the click.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FiltersCategoriesList(
    modifier: Modifier = Modifier,
    listGroupedByAlphabets: Map<String, List<FiltersCategoriesItem>>,
    listSelectedId: List<Int>,
    onClick: (FiltersCategoriesItem, Boolean) -> Unit,
) {
    LazyColumn(modifier = modifier.testTag("FiltersCategoriesList")) {
        // Groups appear in the map's iteration order, so sorting the letters is left to the
        // caller. An empty map gives an empty list. A letter whose list is empty still gets a
        // header but no rows.
        listGroupedByAlphabets.forEach { (letter, items) ->
            stickyHeader {
                // The header paints the background color so that rows scrolling under a stuck
                // header do not show through it.
                Text(
                    text = letter,
                    color = onBackgroundVariantGray,
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
            // isLast is true only for the final row of each group; in a three-item group that is
            // index 2, since lastIndex is size - 1. This lets each row tell where its group ends.
            itemsIndexed(items) { index, item ->
                FiltersCategoriesItem(
                    item = item,
                    isLast = index == items.lastIndex,
                    selected = listSelectedId,
                    onSelectedChange = onClick,
                )
            }
        }
    }
}
