/*
 * Decodes the VODDateSelection route arguments from the back stack entry and passes the vehicle id
 * and name to the date-selection screen.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.vodDateSelection.VODDateSelectionInitScreen

internal object VodDateSelectionRoute {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val caller = backStackEntry.toRoute<Screen.VODDateSelection>()
        // Both values are captured on first composition and kept while this entry stays composed.
        val id = remember { mutableIntStateOf(caller.id) }
        val vehicleName = remember { mutableStateOf(caller.vehicleName) }
        // The non-null assertion throws if the route carries no vehicle name, so every navigation
        // here must supply one.
        VODDateSelectionInitScreen(id.intValue, vehicleName.value!!)
    }
}
