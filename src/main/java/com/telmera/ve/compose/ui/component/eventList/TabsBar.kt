/*
 * Draws a full-width Material tab row with one tab per EnumScreen in the given list, and reports
 * clicks to the caller. The caller owns the selection: currentPosition decides which tab is drawn
 * as selected and where the indicator sits, and clicks only pass the tab and its index back
 * through onClickOnTab. Each tab's label comes from ColumnScopeTabContent.
 */
package com.telmera.ve.compose.ui.component.eventList

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.compose.ui.model.EnumScreen
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray

/**
 * currentPosition indexes tabPositions directly, so it must lie within the indices of tabs or
 * composition fails.
 */
@Composable
fun TabsBar(
    tabs: List<EnumScreen>,
    currentPosition: Int,
    onClickOnTab: (selectedTab: EnumScreen, position: Int) -> Unit
) {
    val background = MaterialTheme.colors.surface
    val contentColor = MaterialTheme.colors.onSurface
    TabRow(
        selectedTabIndex = currentPosition,
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = background,
        contentColor = contentColor,
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.Indicator(
                Modifier.tabIndicatorOffset(tabPositions[currentPosition]),
                color = MaterialTheme.colors.primaryVariant
            )
        }
    ) {
        // Iterating by index lets each tab pass both its EnumScreen and its position to the click
        // callback.
        for (index in tabs.indices) {
            val tabTag = tabs[index]
            // The onClick lambda is remembered per callback, tab and index, so it is rebuilt only
            // when one of them changes.
            Tab(
                modifier = Modifier.testTag("TabsBar_Tab_${tabTag.name}"),
                selected = index == currentPosition,
                selectedContentColor = MaterialTheme.colors.onBackground,
                unselectedContentColor = onBackgroundVariantGray,
                onClick = remember(onClickOnTab, tabTag, index) { { onClickOnTab(tabTag, index) } },
                content = { ColumnScopeTabContent(tab = tabTag) }
            )
        }
    }
}

/**
 * The ColumnScope receiver matches the scope that Tab gives its content lambda.
 */
@Composable
private fun ColumnScope.ColumnScopeTabContent(
    tab: EnumScreen
) {
    // The label is uppercased after the when picks a string, for example "TabsBar_EventsListAll"
    // tags the All tab's text.
    Text(
        text = when (tab) {
            // Only these two screens have labels; any other EnumScreen gets an empty string and
            // its tab shows no text.
            EnumScreen.EventsListAll -> stringResource(R.string.event_list_toolbar_all)
            EnumScreen.EventsListStarred -> stringResource(R.string.event_list_toolbar_starred)
            else -> ""
        }.uppercase(),
        modifier = Modifier
            .padding(14.dp)
            .testTag("TabsBar_$tab"),
        maxLines = 1,
        style = MaterialTheme.typography.button
    )
}
