/*
 * Bottom-sheet destination shown while a download is prepared. It turns the sheet's back and
 * go-to-start actions into navigation events on the shared navigation view model.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.screen.videoDetail.PreparingDownloadBottomSheetScreen

public class PreparingDownloadSheet(
    private val navigationViewModel: NavigationViewModel,
) {

    @Composable
    public operator fun invoke(
        bottomSheet: ColumnScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Each callback is remembered per view model, so the screen gets the same lambda instances
        // across recompositions while the view model is unchanged.
        PreparingDownloadBottomSheetScreen(
            onBack = remember(navigationViewModel) {
                { navigationViewModel.onEvent(NavigationEvent.OnBack) }
            },
            onNavigateToStartDestination = remember(navigationViewModel) {
                {
                    navigationViewModel.onEvent(
                        NavigationEvent.OnNavigateToStartDestination(),
                    )
                }
            }
        )
    }
}
