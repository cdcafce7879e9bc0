/*
 * Keeps four composable lambdas, each typed to take a ColumnScope receiver and a
 * NavBackStackEntry, and each rendering one bottom-sheet screen with no arguments. Every lambda is
 * held in a mutable @JvmField var with a matching internal getter that reads the field when
 * called.
 */
@file:Suppress("ktlint:standard:filename", "ktlint:standard:function-naming", "ktlint:standard:class-naming")

package com.telmera.ve.compose.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.compose.ui.screen.AnalysisBottomSheetScreen
import com.telmera.ve.compose.ui.screen.EventDetailBottomSheetScreen
import com.telmera.ve.compose.ui.screen.EventsBottomSheetScreen
import com.telmera.ve.compose.ui.screen.TriggerBottomSheetScreen

object `ComposableSingletons$MainNavHostKt` {

    /**
     * Neither the entry nor the column receiver is read, so route arguments never reach
     * AnalysisBottomSheetScreen.
     */
    @JvmField
    var lambda_1: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        AnalysisBottomSheetScreen()
    }

    @JvmField
    var lambda_2: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        TriggerBottomSheetScreen()
    }

    @JvmField
    var lambda_3: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        EventsBottomSheetScreen()
    }

    @JvmField
    var lambda_4: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        EventDetailBottomSheetScreen()
    }

    /**
     * Returns whatever lambda_1 holds at call time, so a reassignment of the var is seen here.
     */
    internal fun getLambda_1(): @Composable ColumnScope.(NavBackStackEntry) -> Unit = lambda_1

    internal fun getLambda_2(): @Composable ColumnScope.(NavBackStackEntry) -> Unit = lambda_2

    internal fun getLambda_3(): @Composable ColumnScope.(NavBackStackEntry) -> Unit = lambda_3

    internal fun getLambda_4(): @Composable ColumnScope.(NavBackStackEntry) -> Unit = lambda_4
}
