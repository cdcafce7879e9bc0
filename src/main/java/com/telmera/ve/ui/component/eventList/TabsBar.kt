/*
 * Draws a full-width tab row with one tab per given screen and marks the tab at currentPosition
 * with a brand-red underline. The caller owns the selection: the bar never moves its own position.
 * It only reports a click as the screen and its index, and expects the caller to pass a new
 * currentPosition back. Clicks on the starred list tab also log an analytics event.
 */
package com.telmera.ve.ui.component.eventList

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.theme.brandRed
import com.telmera.ve.ui.theme.onBackgroundVariantGray

@Composable
fun TabsBar(
    tabs: List<Screen>,
    currentPosition: Int,
    onClickOnTab: (Screen, Int) -> Unit
) {
    // currentPosition must be a valid index into tabs, because the indicator reads
    // tabPositions[currentPosition], which has one entry per tab.
    TabRow(
        selectedTabIndex = currentPosition,
        modifier = Modifier.fillMaxWidth(),
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[currentPosition]) },
                color = brandRed
            )
        }
    ) {
        tabs.forEachIndexed { index, screen ->
            run {
                // Indices follow list order, so with tabs [EventsListAll, EventsListStarred] a
                // click on the second tab reports (EventsListStarred, 1).
                Tab(
                    modifier = Modifier.testTag("TabsBar_Tab_${screen::class.simpleName}"),
                    selected = currentPosition == index,
                    onClick = {
                        onClickOnTab(screen, index)
                        if (screen == Screen.EventsListStarred) {
                            // Logged after the caller's handler runs, and only for the starred
                            // list; the other tabs log nothing here.
                            VideoAnalytics.logEvent(AppAnalyticsEvent.EventsListStarredTab)
                        }
                    },
                    selectedContentColor = MaterialTheme.colorScheme.onBackground,
                    unselectedContentColor = onBackgroundVariantGray
                ) {
                    Text(
                        modifier = Modifier
                            .padding(14.dp)
                            .fillMaxWidth()
                            .testTag("TabsBar_$screen"),
                        text = when (screen) {
                            // Only the two event-list screens have labels; any other screen gets
                            // an empty string, so its tab shows no text.
                            Screen.EventsListAll -> stringResource(id = R.string.event_list_toolbar_all)
                            Screen.EventsListStarred -> stringResource(id = R.string.event_list_toolbar_starred)
                            else -> ""
                        }.uppercase(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}
