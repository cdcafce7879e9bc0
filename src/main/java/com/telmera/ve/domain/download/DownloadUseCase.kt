/*
 * Asks the video network source to prepare a download for an event, then either downloads the
 * returned combined video or tells the caller to prepare it. downloadOrPrepare makes the request
 * on the IO dispatcher and switches to the main dispatcher for toasts, callbacks and the
 * permission check. downloadOrShowPermission runs the download only once every permission in the
 * given state is granted. downloadVideos records the download activity and hands each URI to
 * IDownloadUtility. When permissions are missing, only a permission request is launched, so the
 * caller must invoke the flow again after the grant.
 */
package com.telmera.ve.domain.download

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.telmera.ve.R
import com.telmera.ve.data.network.eventDetail.videoNetwork.IVideoNetworkDataSource
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalPermissionsApi::class)
class DownloadUseCase(
    private val downloadUtility: IDownloadUtility,
    private val videoNetworkDataSource: IVideoNetworkDataSource,
    private val dispatcherProvider: DispatcherProvider
) {
    fun downloadOrPrepare(
        eventKey: String,
        videoUrlList: List<String>,
        withData: Boolean,
        multiplePermissionsState: MultiplePermissionsState,
        context: Context,
        onDownloadFlowFinished: () -> Unit,
        onPrepareVideoDownload: () -> Unit
    ) {
        // Each call builds its own scope on the IO dispatcher, so the network request stays off
        // the main thread.
        val scope = CoroutineScope(dispatcherProvider.io)
        scope.launch {
            val response =
                videoNetworkDataSource.postDownloadVideoRequest(
                    eventKey,
                    withData,
                    TimeZone.getDefault().id
                )
            if (!response.success) {
                // Toasts and the caller's callbacks touch the UI, so they run on the main
                // dispatcher.
                withContext(dispatcherProvider.main) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.generic_error_downloading_video),
                        Toast.LENGTH_LONG
                    ).show()
                    onDownloadFlowFinished()
                    Log.w("EventDetailViewModel", "Failure request")
                }
                return@launch
            }
            // A non-null combinedVideo means one ready file, and its URL replaces the whole
            // videoUrlList for the download.
            val res = response.combinedVideo
            if (res != null) {
                withContext(dispatcherProvider.main) {
                    downloadOrShowPermission(
                        eventKey,
                        videoUrlList,
                        multiplePermissionsState,
                        context,
                        onDownloadFlowFinished,
                        res.videoUrl
                    )
                    VideoAnalytics.logEvent(
                        AppAnalyticsEvent.EventDetailsDownloadOrPrepare(
                            withData,
                            true
                        )
                    )
                }
            } else {
                // No combined video yet, so the caller is told to prepare one, and analytics
                // records false for this outcome.
                withContext(dispatcherProvider.main) {
                    onPrepareVideoDownload()
                }
                VideoAnalytics.logEvent(AppAnalyticsEvent.EventDetailsDownloadOrPrepare(withData, false))
            }
        }
    }

    /**
     * url defaults to null, which makes downloadVideos fetch every entry of videoUrlList instead.
     */
    fun downloadOrShowPermission(
        eventKey: String?,
        videoUrlList: List<String>,
        multiplePermissionsState: MultiplePermissionsState,
        context: Context,
        onDownloadFlowFinished: () -> Unit,
        url: String? = null
    ) {
        // Without all permissions, no download, toast or onDownloadFlowFinished call happens here.
        showPermissions(multiplePermissionsState) {
            downloadVideos(eventKey, videoUrlList, url)
            Toast.makeText(
                context,
                context.getString(R.string.downloading_progress),
                Toast.LENGTH_LONG
            ).show()
            onDownloadFlowFinished()
        }
    }

    private fun downloadVideos(
        eventKey: String?,
        videoUrlList: List<String>,
        url: String? = null
    ) {
        // Launched in GlobalScope, so the download work continues independently of the caller's
        // scope.
        GlobalScope.launch {
            // A null eventKey skips recording the activity, but the downloads still start.
            eventKey?.let { videoNetworkDataSource.addDownloadActivity(it) }

            // A given url takes precedence: with url set and three list entries, only one download
            // is enqueued.
            if (url == null) {
                videoUrlList.forEach { videoUrl ->
                    val uri = Uri.parse(videoUrl)
                    downloadUtility.downloadVideoMp4ForEvent(uri)
                }
            } else {
                val uri = Uri.parse(url)
                downloadUtility.downloadVideoMp4ForEvent(uri)
            }
        }
    }

    companion object {
        fun showPermissions(
            multiplePermissionsState: MultiplePermissionsState,
            onAllPermissionsGranted: () -> Unit
        ) {
            if (multiplePermissionsState.allPermissionsGranted) {
                onAllPermissionsGranted()
            } else {
                multiplePermissionsState.launchMultiplePermissionRequest()
            }
        }
    }
}
