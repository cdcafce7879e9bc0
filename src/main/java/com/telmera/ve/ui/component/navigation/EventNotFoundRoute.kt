package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry

import com.telmera.ve.ui.screen.videoDetail.EventNotFoundInitScreen

import kotlin.jvm.functions.Function4

/**
 * Navigation destination body for the event not found screen; it ignores the back stack entry and
 * only draws that screen inside composition tracing.
 */
internal object EventNotFoundRoute :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
        override fun invoke(
            scope: AnimatedContentScope,
            it: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            sourceInformation(composer, "C226@10864L25:MainNavHost.kt#ipkdu2")
            // Tracing is opened only while a trace is running, and the matching end call below
            // checks the same flag, so the two always pair up.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1240046070,
                    changed,
                    -1,
                    "com.telmera.ve.ui.component.navigation.ComposableSingletons\$MainNavHostKt.lambda-3.<anonymous> (MainNavHost.kt:226)",
                )
            }
            // The single optional argument is null with default mask 1, so the screen uses its own
            // default.
            EventNotFoundInitScreen(null, composer, 0, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
