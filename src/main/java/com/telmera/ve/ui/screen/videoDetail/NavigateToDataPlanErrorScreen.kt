/*
 * Calls the supplied callback to open the data-plan error screen.
 */
package com.telmera.ve.ui.screen.videoDetail

fun VideoDetailViewModel.navigateToDataPlanErrorScreen(onNavigateToDataPlanErrorScreen: () -> Unit) {
    onNavigateToDataPlanErrorScreen()
}
