/*
 * Shows the trigger sheet content by decoding the typed route from the back stack entry and
 * handing its tag event value to the init screen.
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
import com.telmera.ve.ui.screen.videoDetail.TriggerBottomInitSheetScreen

/**
 * The ColumnScope receiver makes this sheet-style content rather than an animated full-screen
 * destination.
 */
internal val ComposableSingletonsMainNavHost3: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val sheet = backStackEntry.toRoute<Screen.TriggerBottomSheet>()
        val tagEventEnum_ by remember {
            // Remembered once per composition entry, so recompositions keep the first decoded
            // value.
            mutableStateOf(sheet.tagEventEnum)
        }
        TriggerBottomInitSheetScreen(
            tagEventEnum = tagEventEnum_,
        )

    }
