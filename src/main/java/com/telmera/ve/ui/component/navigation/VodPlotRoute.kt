/*
 * Decodes the VODPlot route arguments on the back stack entry into the plot screen's parameters:
 * id, plot position, time slot and device online flag, in that order.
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
import com.telmera.ve.ui.screen.vodPlot.VODPlotInitScreen

internal object VodPlotRoute {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val caller = backStackEntry.toRoute<Screen.VODPlot>()
        // Each argument is remembered from the first composition, so recompositions keep the same
        // values even though toRoute runs again.
        val id = remember { mutableIntStateOf(caller.id) }
        val plotPosition = remember { mutableStateOf(caller.plotPosition) }
        val timeSlot = remember { mutableStateOf(caller.timeSlot) }
        val deviceOnline = remember { mutableStateOf(caller.deviceOnline) }
        // A missing plotPosition or timeSlot makes its assertion throw, while deviceOnline is
        // passed on without a null check.
        VODPlotInitScreen(id.intValue, plotPosition.value!!, timeSlot.value!!, deviceOnline.value)
    }
}
