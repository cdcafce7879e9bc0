package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry

import com.telmera.ve.ui.screen.settings.SettingsInitScreen

import kotlin.jvm.functions.Function4

/**
 * Navigation destination body for the settings screen; it ignores the back stack entry and
 * animation scope and only draws the settings screen inside composition tracing.
 */
internal object SettingsRoute :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
        override fun invoke(
            scope: AnimatedContentScope,
            it: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            sourceInformation(composer, "C119@6459L20:MainNavHost.kt#ipkdu2")
            // Tracing is opened only while a trace is running, and the matching end call below
            // checks the same flag, so the two always pair up.
            if (isTraceInProgress()) {
                traceEventStart(
                    1905992885,
                    changed,
                    -1,
                    "com.telmera.ve.ui.component.navigation.ComposableSingletons\$MainNavHostKt.lambda-1.<anonymous> (MainNavHost.kt:119)",
                )
            }
            // Both optional arguments are passed as null with default mask 3, so the screen uses
            // its own defaults for both.
            SettingsInitScreen(null, null, composer, 0, 3)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
