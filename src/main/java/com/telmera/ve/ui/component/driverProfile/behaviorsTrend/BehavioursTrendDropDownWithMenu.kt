/*
 * Shows the current behaviour's text as a toggle that opens a menu listing every behaviour, and
 * reports the id of a newly picked one to the caller. The menu's open state is kept here, but the
 * selection is not: the marked item changes only when the caller passes a new currentBehaviourId
 * after onSelectBehaviour.
 */
package com.telmera.ve.ui.component.driverProfile.behaviorsTrend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.network.driverProfile.model.DriverProfileKPIItem
import com.telmera.ve.ui.theme.redLimit

@Composable
fun BehavioursTrendDropDownWithMenu(
    currentBehaviourId: Long,
    currentBehaviourText: String,
    behaviours: List<DriverProfileKPIItem>,
    onSelectBehaviour: (Long) -> Unit,
) {
    // Starts closed and survives recomposition through remember, but resets if this composable
    // leaves the composition.
    var showMenu by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The toggle flips the flag, so a second tap closes an open menu as well as an outside
        // dismissal does.
        BehaviorsTrendDropDown(currentBehaviourText, { showMenu = !showMenu })
        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = { showMenu = false },
            modifier = Modifier,
            offset = DpOffset(16.dp, 16.dp),
        ) {
            // Items keep list order and are matched by id: with no match every item is clickable,
            // and with repeated ids each copy of the current id is marked.
            behaviours.forEach { behaviour ->
                if (behaviour.id != currentBehaviourId) {
                    // The test tag embeds the behaviour's toString(), so tag values change with
                    // how DriverProfileKPIItem prints itself.
                    DropdownMenuItem(
                        text = {
                            ItemText(behaviour)
                        },
                        onClick = {
                            showMenu = false
                            onSelectBehaviour(behaviour.id)
                        },
                        modifier = Modifier.testTag("DropdownMenuItem_$behaviour"),
                    )
                } else {
                    // Disabled so the current behaviour cannot be chosen again; the surface
                    // background and the 6 dp red left-edge line set it apart.
                    DropdownMenuItem(
                        text = {
                            SelectedItemText(behaviour)
                        },
                        modifier = Modifier
                            .testTag("DropdownMenuItem_selected_$behaviour")
                            .background(MaterialTheme.colorScheme.surface)
                            .drawBehind {
                                // Red marker along the left edge of the selected item
                                drawLine(
                                    redLimit,
                                    Offset(0f, 0f),
                                    Offset(0f, size.height),
                                    6.dp.toPx(),
                                )
                            },
                        enabled = false,
                        onClick = {
                            showMenu = false
                            onSelectBehaviour(behaviour.id)
                        },
                    )
                }
            }
        }
    }
}
