/*
 * Renders one selectable entry of a group list: a tri-state checkbox, the group name, an arrow
 * when the group has subgroups, and a divider underneath. The composable holds no state of its
 * own. The checkbox state is worked out on each recomposition from the two id lists the caller
 * passes in. Taps report the current state back through onSelectedChange, so the caller decides
 * the new selection. Taps on the arrow go to onClickNext instead.
 */
package com.telmera.ve.ui.component.groups

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.network.filterCategory.model.GroupItem
import com.telmera.ve.ui.theme.infoButtonGrey
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * The caller owns both id lists and must recompose with updated lists for any change to appear on
 * screen.
 */
@Composable
fun GroupsListItem(
    item: GroupItem,
    selected: List<Int>,
    indeterminateList: List<Int>,
    onSelectedChange: (GroupItem, Boolean, Boolean) -> Unit,
    onClickNext: (GroupItem) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // This sends the state before the tap, not a toggled value. For example, if
                    // groupId 5 is in selected, the call gets isChecked true, and the caller must
                    // turn that into an uncheck.
                    val isChecked = selected.contains(item.groupId)
                    onSelectedChange(
                        item,
                        isChecked,
                        indeterminateList.contains(item.groupId)
                    )
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // selected is checked first, so an id in both lists shows as On. An id in neither
            // list, or a null-safe miss, shows as Off.
            val checkboxState = when {
                selected.contains(item.groupId) -> ToggleableState.On
                indeterminateList.contains(item.groupId) -> ToggleableState.Indeterminate
                else -> ToggleableState.Off
            }

            // This repeats the row's click logic, so tapping the box itself reports the same
            // arguments as tapping anywhere else on the row.
            TriStateCheckbox(
                state = checkboxState,
                onClick = {
                    val isChecked = selected.contains(item.groupId)
                    onSelectedChange(
                        item,
                        isChecked,
                        indeterminateList.contains(item.groupId)
                    )
                },
                modifier = Modifier.padding(start = 16.dp, end = 16.dp).size(size = 20.dp).testTag(tag = "GroupsListItemCheckBox"),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.tertiary,
                    uncheckedColor = infoButtonGrey,
                    checkmarkColor = Color.White
                )
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 0.85 width leaves the last 15% of the inner row for the arrow box. A null
                // name shows as empty text.
                Text(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth(fraction = 0.85f).testTag("GroupsListItemName"),
                    text = item.name ?: ""
                )

                // The arrow appears only when groups is non-null and non-empty. Otherwise the row
                // offers no way to move into subgroups.
                item.groups?.let {
                    if (it.isNotEmpty()) {
                        // fillMaxSize fills the space left beside the name, which gives the arrow
                        // a wider tap target. A tap there is handled by this clickable rather than
                        // the row's, so it navigates instead of changing the selection.
                        Box(
                            modifier = Modifier
                                .testTag(tag = "GroupsListItemArrow")
                                .fillMaxSize()
                                .clickable {
                                    onClickNext(item)
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowRight,
                                contentDescription = null,
                                modifier = Modifier
                                    .align(alignment = Alignment.CenterEnd)
                                    .fillMaxSize()
                                    .padding(vertical = 16.dp),
                                tint = onBackgroundVariantGray
                            )
                        }
                    }
                }
            }
        }

        // The divider spans the full width below the row and uses the same grey as the unchecked
        // checkbox.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
    }
}
