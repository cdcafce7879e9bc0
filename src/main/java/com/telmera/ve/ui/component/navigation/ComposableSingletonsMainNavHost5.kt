/*
 * Shows the event detail sheet content, which takes no route arguments.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.ui.screen.videoDetail.EventDetailBottomSheetScreen

/**
 * The back stack entry is ignored, so nothing is decoded from it.
 */
internal val ComposableSingletonsMainNavHost5: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
    {
        EventDetailBottomSheetScreen()
    }
