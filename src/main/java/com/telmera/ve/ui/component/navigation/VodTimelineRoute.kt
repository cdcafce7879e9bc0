/*
 * Decodes the VODTimeline route from the back stack entry and forwards id, vehicle name, date,
 * time slot and device online flag to the timeline screen, in that argument order.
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
import com.telmera.ve.ui.screen.vodTimeline.VODTimelineInitScreen

internal object VodTimelineRoute {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val caller = backStackEntry.toRoute<Screen.VODTimeline>()
        // All five arguments are remembered once, on first composition.
        val id = remember { mutableIntStateOf(caller.id) }
        val vehicleName = remember { mutableStateOf(caller.vehicleName) }
        val date = remember { mutableStateOf(caller.date) }
        val timeSlot = remember { mutableStateOf(caller.timeSlot) }
        val deviceOnline = remember { mutableStateOf(caller.deviceOnline) }
        // vehicleName, date and timeSlot must be present in the route, or their !! assertions
        // throw, while deviceOnline is passed without a null check.
        VODTimelineInitScreen(
            id.intValue,
            vehicleName.value!!,
            date.value!!,
            timeSlot.value!!,
            deviceOnline.value
        )
    }
}
