/*
 * Forwards to the supplied callback and does no other work.
 */
package com.telmera.ve.compose.ui.viewModel

fun VideoDetailViewModel.onCombinedVideoNotReady(
    onCombinedVideoDownloadNotReady: () -> Unit
) {
    onCombinedVideoDownloadNotReady()
}
