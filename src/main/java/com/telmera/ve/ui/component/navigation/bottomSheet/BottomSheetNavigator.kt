package com.telmera.ve.ui.component.navigation.bottomSheet

import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberBottomSheetNavigator(
    skipPartiallyExpanded: Boolean = false,
): BottomSheetNavigator {
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded)
    // Keyed on the sheet state, so a new navigator is created only when that state object changes.
    return remember(modalBottomSheetState) { BottomSheetNavigator(modalBottomSheetState) }
}
