/*
 * Decodes the typed AnalysisBottomSheet route from the back stack entry and shows the analysis
 * bottom-sheet screen for its classification. The invoke operator lets callers use the object like
 * a function.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.videoDetail.AnalysisBottomInitSheetScreen

internal object AnalysisBottomSheetRoute {
    @Composable
    operator fun invoke(columnScope: ColumnScope, backStackEntry: NavBackStackEntry) {
        val caller = backStackEntry.toRoute<Screen.AnalysisBottomSheet>()
        // remember keeps the classification read on first composition, so later recompositions
        // ignore the freshly decoded value.
        val classification = remember { mutableStateOf(caller.classification) }
        AnalysisBottomInitSheetScreen(classification.value)
    }
}
