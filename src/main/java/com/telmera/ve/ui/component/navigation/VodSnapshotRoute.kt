/*
 * Decodes the VODSnapshot route and opens the snapshot screen for the given id, plot position and
 * time slot.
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
import com.telmera.ve.ui.screen.vodSnapshot.VODSnapshotInitScreen

internal object VodSnapshotRoute {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val caller = backStackEntry.toRoute<Screen.VODSnapshot>()
        // remember holds the values read on first composition for as long as this entry stays
        // composed.
        val id = remember { mutableIntStateOf(caller.id) }
        val plotPosition = remember { mutableStateOf(caller.plotPosition) }
        val timeSlot = remember { mutableStateOf(caller.timeSlot) }
        // A missing plotPosition or timeSlot makes its !! assertion throw a NullPointerException
        // before the screen is shown.
        VODSnapshotInitScreen(id.intValue, plotPosition.value!!, timeSlot.value!!)
    }
}
