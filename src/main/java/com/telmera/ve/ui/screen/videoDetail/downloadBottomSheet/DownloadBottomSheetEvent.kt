/*
 * Defines the single event the download bottom sheet sends to its view model, carrying everything
 * the download flow needs.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.telmera.ve.ui.screen.videoDetail.downloadBottomSheet

import android.content.Context
import com.google.accompanist.permissions.MultiplePermissionsState

internal sealed interface DownloadBottomSheetEvent {
    /**
     * Carries callbacks rather than returning results, so the handler reports completion through
     * onDownloadFlowFinished and preparation through onPrepareVideoDownload.
     */
    data class OnDownloadButtonClick(
        val videoUrlList: List<String>,
        val eventKey: String,
        val multiplePermissionsState: MultiplePermissionsState,
        val context: Context,
        val downloadWithMetaData: Boolean,
        val onDownloadFlowFinished: () -> Unit,
        val onPrepareVideoDownload: () -> Unit
    ) : DownloadBottomSheetEvent
}
