/*
 * Shows the events sheet content by decoding two lists from the typed route and passing them to
 * the init screen. The lists are remembered separately, and the screen receives them as names and
 * descriptions.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.videoDetail.EventsBottomInitSheetScreen

/**
 * The name and description lists travel as separate route fields, so the screen relies on them
 * lining up.
 */
internal val ComposableSingletonsMainNavHost4: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val sheet = backStackEntry.toRoute<Screen.EventsBottomSheet>()
        val eventList_ by remember {
            // Renamed locally to eventList_, but it holds the route's tag name list.
            mutableStateOf(sheet.tagNameList)
        }

        val descList_ by remember {
            // Like the name list, this is fixed at its first value because remember has no keys.
            mutableStateOf(sheet.tagDescList)
        }

        EventsBottomInitSheetScreen(
            tagNameList = eventList_,
            tagDescList = descList_
        )
    }
