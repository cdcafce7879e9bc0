/*
 * Shows the download bottom sheet destination. It decodes the typed Screen.DownloadBottomSheet
 * route from the back stack entry and keeps its video URL list and event key in remembered state.
 * It passes them to DownloadBottomInitSheetScreen and turns that screen's back click into a
 * NavigationEvent.OnBack sent to the navigation view model.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.videoDetail.downloadBottomSheet.DownloadBottomInitSheetScreen

internal class MainNavHostDownloadBottomSheet(
    private val navigationViewModel: NavigationViewModel
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) {
        val videoDetails = backStackEntry.toRoute<Screen.DownloadBottomSheet>()
        // Remembered without keys, so the first decoded value stays for as long as this entry is
        // in composition, even when recomposition decodes the route again.
        val videoUrlList = remember {
            mutableStateOf(videoDetails.videoUrlList)
        }

        val eventKey = remember {
            mutableStateOf(videoDetails.eventKey)
        }

        DownloadBottomInitSheetScreen(
            videoUrlList = videoUrlList.value,
            eventKey = eventKey.value,
            onBackClick = {
                navigationViewModel.onEvent(NavigationEvent.OnBack)
            }
        )
    }
}
