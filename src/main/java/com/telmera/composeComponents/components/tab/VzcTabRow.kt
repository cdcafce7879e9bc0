/*
 * Forwards to Material3 TabRow, changing only the defaults: background colours, a
 * SecondaryIndicator under the selected tab and a plain Divider. The tabs slot is laid out by
 * TabRow, which reports the tab positions the indicator lambda uses. The preview builds two sample
 * tabs inside VzcTheme.
 */
package com.telmera.composeComponents.components.tab

import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.telmera.composeComponents.theme.VzcTheme

/**
 * Wraps Material3 TabRow on the theme's background, with a plain divider under the tabs.
 */
@Composable
fun VzcTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = MaterialTheme.colorScheme.onBackground,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        if (selectedTabIndex < tabPositions.size) {
            // Drawn only when selectedTabIndex is below the tab count, so an index past the last
            // tab (3 with three tabs) shows no indicator instead of failing on tabPositions[3].
            TabRowDefaults.SecondaryIndicator(
                Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
            )
        }
    },
    divider: @Composable () -> Unit = { Divider() },
    tabs: @Composable () -> Unit
) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = containerColor,
        contentColor = contentColor,
        indicator = indicator,
        divider = divider,
        tabs = tabs
    )
}

@Composable
@Preview
fun VzcTabRowPreview() {
    VzcTheme {
        VzcTabRow(selectedTabIndex = 0) {
            // Two sample tabs, the first one selected
            for (i in 0 until 2) {
                // Selection here is fixed to the first tab, matching selectedTabIndex = 0.
                Tab(
                    selected = i == 0,
                    onClick = {},
                    content = { Text("Sample") },
                )
            }
        }
    }
}
