/*
 * Renders a scrollable list of vehicles split into sections, each under a header that stays pinned
 * at the top while its rows scroll past. The caller passes the groups as a map from a key string
 * to its vehicles, a scroll state it can keep hold of to read or drive the position, and a
 * callback that every row forwards its vehicle to when tapped. Each row is drawn by
 * VehicleSelectionListItem.
 */
package com.telmera.ve.ui.component.vodVehicleSelection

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.model.CategoryVehicle
import com.telmera.ve.ui.theme.backgroundVariantGray

/**
 * The opt-in is required because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VehicleSelectionList(
    modifier: Modifier = Modifier,
    scrollableState: LazyListState = rememberLazyListState(),
    mapOfCharToCategory: Map<String, List<CategoryVehicle>>,
    onSelectVehicle: (CategoryVehicle) -> Unit = {},
) {
    // A tonal elevation of zero leaves the surface without an elevation tint.
    Surface(
        modifier = modifier,
        tonalElevation = 0.dp
    ) {
        // The test tag lets UI tests locate this list.
        LazyColumn(
            state = scrollableState,
            modifier = Modifier
                .fillMaxSize()
                .testTag("DriverSelectionLazyColumn")
        ) {
            // Sections follow the iteration order of the map, so the caller decides the order of
            // the headers; an empty list still emits its header with no rows under it.
            mapOfCharToCategory.forEach { (initial, list) ->
                stickyHeader {
                    // The full-width background gives the pinned header its own fill above the
                    // rows that scroll beneath it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(backgroundVariantGray)
                    ) {
                        // The whole key string is uppercased, so a key "ab" shows as "AB".
                        Text(
                            text = initial.uppercase(),
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                // isLastItem compares against this group's lastIndex, so it marks the final row of
                // each section rather than of the whole list.
                itemsIndexed(list) { index, vehicle ->
                    VehicleSelectionListItem(
                        vehicleItem = vehicle,
                        isLastItem = index == list.lastIndex,
                        onItemClick = onSelectVehicle
                    )
                }
            }
        }
    }
}
