/*
 * Shows one FiltersCoachingItem per coaching status in a column, giving each row the same selected
 * list and callback, so the caller keeps and updates the selection.
 */
package com.telmera.ve.ui.component.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.telmera.ve.data.model.CoachingStatusEnum

@Composable
fun FiltersCoachingList(
    modifier: Modifier = Modifier,
    coachingStatus: List<CoachingStatusEnum>,
    selected: List<CoachingStatusEnum>,
    onSelectedChange: (enum: CoachingStatusEnum, checked: Boolean) -> Unit
) {
    // The test tag lets UI tests find this column.
    Column(modifier.testTag("FiltersCoachingList")) {

        // Rows follow the order of coachingStatus, and an empty list leaves the column empty.
        coachingStatus.forEach { constructionEnumValue ->
            FiltersCoachingItem(
               constructionEnumValue,
                selected = selected,
                onSelectedChange = onSelectedChange
            )
        }
    }
}
