package com.telmera.ve.ui.component.driverProfile.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.telmera.ve.data.sharedPreferences.model.DriverProfileDriversSortEnum

/**
 * A list of filters sort that can be selected
 *
 * @param modifier The modifiers applied to this element.
 * @param elements The elements to display in the list.
 * @param selected The element that is currently selected.
 * @param onSelectedChange Will be called when an element is selected.
 * */
@Composable
fun DPFiltersSortList(
    modifier: Modifier = Modifier,
    elements: List<DriverProfileDriversSortEnum>,
    selected: DriverProfileDriversSortEnum,
    onSelectedChange: (DriverProfileDriversSortEnum) -> Unit,
) {
    // The test tag is fixed, so every instance of this list shares the same tag in UI tests.
    Column(
        modifier = modifier.testTag("DPFiltersSortList"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Items are drawn in the order of elements, and each one receives the same selected value
        // and callback.
        elements.forEach { element ->
            DPFiltersSortListItem(
                item = element,
                selected = selected,
                onSelectedChange = onSelectedChange,
            )
        }
    }
}
