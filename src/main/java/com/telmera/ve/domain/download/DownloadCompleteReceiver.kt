/*
 * Handles the download manager's completion broadcast. It looks up the finished download by id,
 * shows a success or error toast on the main dispatcher, and reports failed downloads and query
 * errors to Crashlytics. Statuses other than successful or failed lead to no action.
 */
package com.telmera.ve.domain.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telmera.ve.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadCompleteReceiver : BroadcastReceiver() {

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        // A null context leaves downloadManager null, and the check below then makes the whole
        // call a no-op.
        val downloadManager = context?.getSystemService(DownloadManager::class.java)
        if (intent != null && intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            // -1 is the default when the extra is missing, so no query runs for an unknown id.
            val downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadID != -1L && downloadManager != null && context != null) {
                // The id filter limits the cursor to the single completed download.
                val query = DownloadManager.Query()
                query.setFilterById(downloadID.toLong())
                try {
                    // use closes the cursor even when reading throws. Any exception, such as a
                    // missing column from getColumnIndexOrThrow, goes to the catch.
                    downloadManager.query(query)
                        .use { cursor ->
                            if (cursor != null && cursor.count > 0) {
                                val columnStatus = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                                // An empty cursor or a failed move to the first row shows nothing.
                                if (cursor.moveToFirst()) {
                                    val downloadStatus = cursor.getInt(columnStatus)
                                    when (downloadStatus) {
                                        DownloadManager.STATUS_SUCCESSFUL -> {
                                            // Each toast is launched in a new scope on
                                            // Dispatchers.Main.
                                            CoroutineScope(Dispatchers.Main).launch {
                                                Toast.makeText(context, context.getString(R.string.videos_saved), Toast.LENGTH_LONG).show()
                                            }
                                        }

                                        DownloadManager.STATUS_FAILED -> {
                                            val reasonColumn = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)
                                            val uriColumn = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)
                                            val downloadReason = cursor.getInt(reasonColumn)
                                            // The reason code and source URI go into the message
                                            // so failures can be told apart in the crash report.
                                            FirebaseCrashlytics.getInstance().recordException(Exception("download failed, reason: $downloadReason url: ${cursor.getString(uriColumn)}"))
                                            CoroutineScope(Dispatchers.Main).launch {
                                                Toast.makeText(context, context.getString(R.string.generic_error_downloading_video), Toast.LENGTH_LONG).show()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)

                    // A query error shows the same generic error toast as a failed download.
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(context, context.getString(R.string.generic_error_downloading_video), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
