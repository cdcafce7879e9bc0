/*
 * Shows the disabled-coaching sheet content by decoding the typed route and passing its button
 * text to the init screen.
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
import com.telmera.ve.ui.screen.videoDetail.DisabledCoachingBottomSheetInitScreen

/**
 * The entry is decoded on every recomposition, but only the first result reaches the screen
 * through the remembered state below.
 */
internal val ComposableSingletonsMainNavHost6: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val sheet = backStackEntry.toRoute<Screen.DisabledCoachingBottomSheet>()
        val buttonDisabledText_ by remember {
            // A new text value in the route would not replace this remembered one unless the
            // composition entry is recreated.
            mutableStateOf(sheet.buttonDisabledText)
        }
        DisabledCoachingBottomSheetInitScreen(
            buttonDisabledText = buttonDisabledText_,
        )
    }
