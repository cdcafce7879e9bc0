/*
 * Renders a round white layers button that opens a dropdown offering the terrain and satellite map
 * types, and reports the user's pick through onMapTypeChange. A single remembered showMenu flag
 * drives the menu: the button toggles it, and dismissing the menu or picking an item clears it.
 * The entry equal to currentMapType is shown as a disabled, highlighted row with a red left-edge
 * marker, and the other entry is clickable. No map type is stored here, so the caller must pass
 * the new type back as currentMapType for the highlight to move.
 */
package com.telmera.ve.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.MapType
import com.telmera.ve.R
import com.telmera.ve.ui.theme.redLimit

@Composable
fun MapTypeChooser(
    modifier: Modifier = Modifier,
    currentMapType: MapType,
    onMapTypeChange: (MapType) -> Unit
) {
    // Held with remember rather than rememberSaveable, so an open menu starts closed again if the
    // composition is recreated.
    var showMenu by remember { mutableStateOf(value = false) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(
            modifier = Modifier
                .testTag("MapTypeChooserButton")
                .minimumInteractiveComponentSize()
                .padding(all = 16.dp)
                .drawBehind {
                    // drawCircle centres on the area left inside the 16dp padding, and a 24dp
                    // radius gives a 48dp white disk behind the icon that can spread into that
                    // padding.
                    drawCircle(
                        color = Color.White,
                        radius = 24.dp.toPx()
                    )
                },
            onClick = { showMenu = !showMenu }
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_baseline_layers_24),
                contentDescription = stringResource(R.string.map_layers_content_descrioption),
                tint = Color.Black
            )
        }

        // The x offset moves the menu 16dp to the left, the same amount as the button's padding.
        DropdownMenu(
            modifier = Modifier,
            expanded = showMenu,
            offset = DpOffset((-16).dp, 0.dp),
            onDismissRequest = { showMenu = false }
        ) {
            // Entries appear in fixed order, terrain then satellite; if currentMapType is any
            // other MapType, such as NORMAL, neither entry matches and both are clickable.
            for (type in listOf(MapType.TERRAIN, MapType.SATELLITE)) {
                if (type != currentMapType) {
                    // Clicking closes the menu first, then hands the chosen type to the caller.
                    DropdownMenuItem(
                        modifier = Modifier.testTag("DropdownMenuItem_${type.name}"),
                        text = {
                            Text(
                                text = stringResource(
                                    if (type == MapType.TERRAIN) {
                                        // TERRAIN is labelled with the default map-type string,
                                        // not a terrain-specific one.
                                        R.string.vod_map_type_default
                                    } else {
                                        R.string.vod_map_type_satellite
                                    }
                                ),
                                modifier = Modifier.testTag("DropdownMenuItem_text")
                            )
                        },
                        onClick = {
                            showMenu = false
                            onMapTypeChange(type)
                        }
                    )
                } else {
                    // With enabled = false this row ignores taps, so choosing the current type
                    // again does not call onMapTypeChange. The surface background and the explicit
                    // black text colour keep it readable instead of taking the dimmed disabled
                    // look.
                    DropdownMenuItem(
                        modifier = Modifier
                            .testTag("DropdownMenuItem_selected_${type.name}")
                            .background(MaterialTheme.colorScheme.surface)
                            .drawBehind {
                                // Vertical marker along the left edge of the selected item
                                drawLine(
                                    color = redLimit,
                                    start = Offset(0f, 0f),
                                    end = Offset(0f, size.height),
                                    strokeWidth = 6.dp.toPx()
                                )
                            },
                        text = {
                            Text(
                                text = stringResource(
                                    if (type == MapType.TERRAIN) {
                                        // Same label choice as the clickable row, so an entry
                                        // keeps its text whether or not it is selected.
                                        R.string.vod_map_type_default
                                    } else {
                                        R.string.vod_map_type_satellite
                                    }
                                ),
                                modifier = Modifier.testTag("DropdownMenuItem_text_selected"),
                                color = Color.Black
                            )
                        },
                        enabled = false,
                        onClick = {
                            showMenu = false
                            onMapTypeChange(type)
                        }
                    )
                }
            }
        }
    }
}
