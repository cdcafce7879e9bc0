package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.driverProfile.eventComments.DriverProfileEventCommentsInitScreen

import kotlin.jvm.functions.Function4

/**
 * Navigation destination body for the event comments screen; it reads the typed route from the
 * back stack entry and passes its id on.
 */
internal object DriverProfileEventCommentsRoute :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            sourceInformation(composer, "C556@23641L100,560@23759L57:MainNavHost.kt#ipkdu2")
            if (isTraceInProgress()) {
                traceEventStart(
                    1803328048,
                    changed,
                    -1,
                    "com.telmera.ve.ui.component.navigation.ComposableSingletons\$MainNavHostKt.lambda-22.<anonymous> (MainNavHost.kt:554)",
                )
            }
            // Decoding runs on every recomposition, but only the first decoded id is kept below.
            val route = backStackEntry.toRoute<Screen.DriverProfileEventComments>()
            // Keeps the route id in a remembered state across recompositions
            composer.startReplaceGroup(1935062091)
            sourceInformation(composer, "CC(remember):MainNavHost.kt#9igjgp")
            var remembered: Any? = composer.rememberedValue()
            // The state is created only on the first composition of this group; later
            // recompositions reuse it, so a changed route id would not reach the screen.
            if (remembered === Composer.Empty) {
                remembered = mutableStateOf(route.id)
                composer.updateRememberedValue(remembered)
            }
            // The slot only ever holds the state created just above, so the cast to a string state
            // holds.
            @Suppress("UNCHECKED_CAST")
            val eventId = remembered as MutableState<String>
            // Must close the replace group opened before the remember block, or the composer's
            // group structure breaks.
            composer.endReplaceGroup()
            // Default mask 6 leaves the two null arguments to the screen's own defaults; only the
            // event id is given.
            DriverProfileEventCommentsInitScreen(eventId.value, null, null, composer, 0, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
