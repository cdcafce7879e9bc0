/*
 * Screen start consists only of calling initPlayer.
 */
package com.telmera.ve.compose.ui.viewModel

fun VideoDetailViewModel.performOnScreenStart() {
    initPlayer()
}
