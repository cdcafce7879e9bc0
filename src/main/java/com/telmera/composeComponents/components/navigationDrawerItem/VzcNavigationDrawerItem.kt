/*
 * Every argument, including the optional icon and badge slots, reaches NavigationDrawerItem
 * unchanged, so the only difference from calling it directly is the shape default. The
 * interactionSource is remembered per call site, keeping press state across recomposition. The
 * preview renders one selected item inside VzcTheme.
 */
package com.telmera.composeComponents.components.navigationDrawerItem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import com.telmera.composeComponents.theme.VzcTheme

/**
 * Wraps Material3 NavigationDrawerItem with the theme's extraSmall shape.
 */
@Composable
fun VzcNavigationDrawerItem(
    label: @Composable () -> Unit,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    badge: (@Composable () -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.extraSmall,
    colors: NavigationDrawerItemColors = NavigationDrawerItemDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // A null icon or badge is passed on as null, leaving that slot out of the item.
    NavigationDrawerItem(
        label = label,
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        icon = icon,
        badge = badge,
        shape = shape,
        colors = colors,
        interactionSource = interactionSource
    )
}

@Composable
@Preview
fun VzcNavigationDrawerItemPreview() {
    VzcTheme {
        // selected = true makes the preview show the selected container colour.
        VzcNavigationDrawerItem(
            label = { Text("VzcNavigationDrawerItem") },
            selected = true,
            onClick = {}
        )
    }
}
