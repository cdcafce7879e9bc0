/*
 * Adapts a combined-video download response to downloadOrShowPermission, passing the permission
 * state, context and the three callbacks through unchanged.
 */
package com.telmera.ve.compose.ui.viewModel

import android.content.Context
import com.google.accompanist.permissions.MultiplePermissionsState
import com.telmera.ve.network.eventDetail.videoNetwork.model.CombinedVideoResponse

fun VideoDetailViewModel.downloadCombinedPermission(
    multiplePermissionsState: MultiplePermissionsState,
    context: Context,
    showEnablePermissionsFromSettings: () -> Unit,
    onDownloadFlowFinished: () -> Unit,
    onPermissionRequestLaunched: () -> Unit,
    postDownloadVideoResponse: CombinedVideoResponse
) {
    // Only combinedVideo.videoUrl is taken from the response.
    downloadOrShowPermission(
        multiplePermissionsState,
        context,
        showEnablePermissionsFromSettings,
        onDownloadFlowFinished,
        onPermissionRequestLaunched,
        postDownloadVideoResponse.combinedVideo.videoUrl
    )
}
