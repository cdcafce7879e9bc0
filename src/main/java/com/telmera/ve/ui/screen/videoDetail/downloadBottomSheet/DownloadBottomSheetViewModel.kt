/*
 * Routes the bottom sheet's download click to one of two download use-case calls: a direct
 * download behind a permission check, or a download-or-prepare call. The view model keeps no state
 * of its own and handles each event at once. Only the direct path logs an analytics event here.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.telmera.ve.ui.screen.videoDetail.downloadBottomSheet

import androidx.lifecycle.ViewModel
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.download.DownloadUseCase

internal class DownloadBottomSheetViewModel(
    private val downloadUseCase: DownloadUseCase
) : ViewModel() {

    fun onEvent(event: DownloadBottomSheetEvent) {
        when (event) {
            is DownloadBottomSheetEvent.OnDownloadButtonClick -> {
                // The direct path is taken only when no metadata is wanted and the list holds zero
                // or one URL. For example, one URL without metadata goes direct, while two URLs,
                // or any metadata request, go to downloadOrPrepare.
                val isSingleDownload = !event.downloadWithMetaData && event.videoUrlList.size < 2

                if (isSingleDownload) {
                    downloadUseCase.downloadOrShowPermission(
                        eventKey = event.eventKey,
                        videoUrlList = event.videoUrlList,
                        multiplePermissionsState = event.multiplePermissionsState,
                        context = event.context,
                        onDownloadFlowFinished = {
                           event.onDownloadFlowFinished()
                        }
                    )
                    // This is logged unconditionally after the call returns, with withData false
                    // and directDownload true fixed for this path.
                    VideoAnalytics.logEvent(
                        AppAnalyticsEvent.EventDetailsDownloadOrPrepare(
                            withData = false,
                            directDownload = true
                        )
                    )
                } else {
                    // This passes the metadata flag through and also hands over
                    // onPrepareVideoDownload, which the direct path never receives.
                    downloadUseCase.downloadOrPrepare(
                        eventKey = event.eventKey,
                        videoUrlList = event.videoUrlList,
                        withData = event.downloadWithMetaData,
                        multiplePermissionsState = event.multiplePermissionsState,
                        context = event.context,
                        onDownloadFlowFinished = {
                            event.onDownloadFlowFinished()
                        },
                        onPrepareVideoDownload = event.onPrepareVideoDownload
                    )
                }
            }
        }
    }
}
