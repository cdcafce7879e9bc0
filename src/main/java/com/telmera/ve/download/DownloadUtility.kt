/*
 * Hands a video URI to the system DownloadManager, which downloads it over Wi-Fi or mobile data
 * into the app's external Movies folder and shows a notification while it runs.
 */
package com.telmera.ve.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.telmera.ve.R
import com.telmera.ve.model.Event

class DownloadUtility(
    private val context: Context
) : IDownloadUtility {

    override fun downloadVideoMp4ForEvent(uri: Uri, event: Event?) {

        try {

            // An empty URI returns at once, so nothing is enqueued.
            if (Uri.EMPTY == uri) return

            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val request = DownloadManager.Request(uri).apply {
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or
                        DownloadManager.Request.NETWORK_MOBILE
                )
                setTitle("video_${System.currentTimeMillis()}")
                setDescription(context.getString(R.string.video_download_notification_description))
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                setMimeType("video/mp4")
                // A null event yields the file name VE_null.mp4, because the template prints null.
                setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_MOVIES.toString(),
                    "VE_${event?.timeUtc}.mp4"
                )
            }
            downloadManager.enqueue(request)

        } catch (e: Exception) {
            // Failures are only printed, and the caller gets no signal.
            e.printStackTrace()
        }

    }
}
