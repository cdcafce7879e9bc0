/*
 * Enqueues one MP4 download with the Android DownloadManager, saving it to the public Downloads
 * folder with a notification that stays after completion. Every exception is caught and printed,
 * so callers never learn whether the download started.
 */
package com.telmera.ve.domain.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.telmera.ve.R
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics

class DownloadUtility(private val context: Context): IDownloadUtility {
    override fun downloadVideoMp4ForEvent(uri: Uri) {
        try {
            // An empty URI returns early, with no request and no analytics event.
            if (Uri.EMPTY == uri) {
                return
            }
            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            val downloadRequest = DownloadManager.Request(uri)
            // Both Wi-Fi and mobile data may carry the download.
            downloadRequest.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI
                        or DownloadManager.Request.NETWORK_MOBILE
            )
            // Title and file name each read the clock separately, so their millisecond values can
            // differ.
            downloadRequest.setTitle("video_" + System.currentTimeMillis())
            downloadRequest.setDescription(context.getString(R.string.video_download_notification_description))
            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            downloadRequest.setMimeType("video/mp4")
            downloadRequest.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, "VE_" + System.currentTimeMillis() + ".mp4"
            )
            // The download ID returned by enqueue is not kept, so progress is not tracked here.
            downloadManager.enqueue(downloadRequest)
            Log.d("DownloadVideoMp4", "launched download for video from url " + " " + uri)
            VideoAnalytics.logEvent(AppAnalyticsEvent.StartDownloadEvent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
