/*
 * Passes logout on to the view model's authorization provider.
 */
package com.telmera.ve.ui.screen.videoDetail

fun VideoDetailViewModel.logoutAuthorization() {
    authorizationProvider.onLogout()
}
