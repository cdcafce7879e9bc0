/*
 * Renders a full-width row of time-range tabs, one per entry of `tabs`, and draws a brand-red
 * underline beneath the selected tab. It keeps no selection state of its own. The caller owns
 * `currentPosition` and must update it from `onClickOnTab` for the highlight to move. Each label
 * is built from the entry's format resource, filled in with its `weeks` value.
 */
package com.telmera.ve.ui.component.driverProfile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum
import com.telmera.ve.ui.theme.brandRed
import com.telmera.ve.ui.theme.onBackgroundVariantGray

@Composable
fun DriverProfileTimeRangeTabsBar(
    tabs: List<DriverProfileTimeRangeEnum> = DriverProfileTimeRangeEnum.entries,
    currentPosition: Int,
    onClickOnTab: (DriverProfileTimeRangeEnum, Int) -> Unit,
) {
    // `currentPosition` must be a valid index into `tabs`, because the indicator reads
    // `it[currentPosition]` from the list of tab positions, and both the indicator and the
    // `selected` flags key off it.
    TabRow(
        selectedTabIndex = currentPosition,
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(1f),
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        indicator = {
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier.tabIndicatorOffset(it[currentPosition]),
                color = brandRed,
            )
        },
    ) {
        // The index passed back to the caller is the tab's position in `tabs`. With the default
        // `entries`, position 0 is the first declared enum constant.
        tabs.forEachIndexed { index, tab ->
            Tab(
                modifier = Modifier.testTag("DriverProfileTimeIntervalTabsBar_Tab_${tab.name}"),
                selected = currentPosition == index,
                onClick = remember(onClickOnTab, tab, index) {
                    {
                        // The callback gets both the entry and its index, so the caller can store
                        // the index as the next `currentPosition`.
                        onClickOnTab(tab, index)
                    }
                },
                selectedContentColor = MaterialTheme.colorScheme.onBackground,
                unselectedContentColor = onBackgroundVariantGray,
                content = {
                    Text(
                        text = stringResource(tab.formattedString, tab.weeks),
                        modifier = Modifier
                            .padding(14.dp)
                            .fillMaxWidth()
                            .testTag("DriverProfileTimeIntervalTabsBar_$tab"),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge,
                    )
                },
            )
        }
    }
}
