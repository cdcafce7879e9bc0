package com.telmera.ve.compose.ui.component.vodDriverSelection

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
import com.telmera.ve.compose.ui.theme.BackgroundVariantGray
import com.telmera.ve.model.CategoryVehicle

/**
 * stickyHeader is an experimental foundation API, which is why the opt-in is required.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DriverSelectionList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    grouped: Map<String, List<CategoryVehicle>>,
    onClick: (CategoryVehicle) -> Unit = {},
) {
    Surface(
        modifier = modifier,
        elevation = 0.dp
    ) {
        LazyColumn(
            state = state,
            modifier = Modifier
                .fillMaxSize()
                .testTag("DriverSelectionLazyColumn")
        ) {
            // Sections follow the iteration order of grouped, so the caller decides the order of
            // the headers; an empty list still emits its header with no rows under it.
            grouped.forEach { (initial, list) ->
                stickyHeader {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(BackgroundVariantGray)
                    ) {
                        // The header shows the group key in upper case, so keys differing only in
                        // case render the same label.
                        Text(
                            text = initial.uppercase(),
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                            style = MaterialTheme.typography.body2
                        )
                    }
                }

                // isLast compares against this group's lastIndex, so it marks the final row of
                // each section rather than of the whole list.
                itemsIndexed(list) { index, vehicle ->
                    DriverSelectionListItem(
                        vehicle = vehicle,
                        isLast = index == list.lastIndex,
                        onClick = onClick
                    )
                }
            }
        }
    }
}
