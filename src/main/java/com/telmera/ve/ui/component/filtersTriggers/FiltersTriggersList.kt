/*
 * Shows a scrollable list of trigger event types grouped by family, with a header for each family
 * and a selectable row for each trigger. The caller owns the selection: it passes the current
 * `selected` list down and receives each toggle through `onSelectedChange`. Groups appear in the
 * map's iteration order.
 */
package com.telmera.ve.ui.component.filtersTriggers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.telmera.ve.data.model.TriggerEventType
import com.telmera.ve.data.model.videoDetail.TagEventFamily
import com.telmera.ve.ui.component.FiltersHeader

@Composable
fun FiltersTriggersList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    grouped: Map<TagEventFamily, List<TriggerEventType>>,
    selected: List<TriggerEventType>,
    onSelectedChange: (TriggerEventType, Boolean) -> Unit
) {
    Surface(
        modifier = modifier
    ) {
        // Pass in `state` to keep or control the scroll position. Otherwise a remembered default
        // is used. The test tag lets UI tests find this list.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("FiltersTriggersListLazyColumn"),
            state = state,
        ) {
            // One header per family, followed by that family's triggers
            grouped.forEach { (family, triggers) ->
                item {
                    // `family.title` and `family.description` are string resource IDs, resolved
                    // here.
                    FiltersHeader(
                        title = stringResource(family.title),
                        description = stringResource(family.description)
                    )
                }

                // A family with an empty trigger list still shows its header, but no rows. No keys
                // are given, so rows are identified by their position.
                items(triggers) { trigger ->
                    FiltersTriggersItem(
                        item = trigger,
                        selected = selected,
                        onSelectedChange = onSelectedChange,
                        family = family
                    )
                }
            }
        }
    }
}
