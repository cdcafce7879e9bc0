/*
 * Shows the grouped drivers in one lazy column driven by the caller's LazyListState, so the scroll
 * position lives outside this function. Each map entry adds an optional sticky header and then the
 * entry's drivers in order. Clicks on a row are passed up unchanged.
 */
package com.telmera.ve.ui.component.driverProfile.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.network.driverProfile.model.DriverProfileListDriver
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * The drivers of the list screen, section by section in the map's order: a section with a key (the
 * first letter, when sorted by name) gets a sticky header; the null key (other sort orders) has none.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DriverProfileListList(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    mapForUi: Map<String?, List<DriverProfileListDriver>>,
    onDriverClick: (DriverProfileListDriver) -> Unit,
) {
    LazyColumn(
        modifier = modifier.testTag("DriverProfileListList"),
        state = listState,
    ) {
        // Sections appear in the map's iteration order, so the caller sets the order of the
        // sections.
        mapForUi.forEach { (letter, drivers) ->
            if (letter != null) {
                // The header_ prefix keeps header keys apart from driver ids in the shared key
                // space; a lazy list requires all of its keys to be unique.
                stickyHeader(key = "header_$letter") {
                    Text(
                        text = letter,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surface)
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        style = MaterialTheme.typography.labelLarge,
                        color = onBackgroundVariantGray,
                    )
                }
            }
            // Keying rows by driver id keeps each row's state with its driver when the list
            // changes; isLast is true only for the final driver of this section, for example index
            // 2 of three drivers.
            itemsIndexed(drivers, key = { _, driver -> driver.id }) { index, driver ->
                DriverPListItem(
                    driver = driver,
                    isLast = index == drivers.lastIndex,
                    onItemClick = onDriverClick,
                )
            }
        }
    }
}
