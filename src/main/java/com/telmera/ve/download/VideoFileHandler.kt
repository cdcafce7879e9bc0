package com.telmera.ve.download

import android.app.DownloadManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.core.net.toUri
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import timber.log.Timber

class VideoFileHandler(
    private val context: Context,
    private val downloadManagerProvider: DownloadManagerProvider
) : IVideoFileHandler {

    /**
     * Responsible for copying the video to user downloads on device
     * @param intent the intent containing the file uri in the download manager's cache to collect the file from
     * @return copy successful or failed state
     */
    override fun copyVideoToUserDownloads(intent: Intent): Boolean {
        val videoFile = getLatestVideoFileFromDownloadManager(intent)
        return copyVideoFile(context, videoFile, Environment.DIRECTORY_DOWNLOADS)
    }

    /**
     * Get the video file from DownloadManager cache using the uri
     * @param intent the intent containing the file uri in the download manager's cache
     * @return The video file, or null if it is not available
     */
    private fun getLatestVideoFileFromDownloadManager(intent: Intent): File? {
        return try {
            val downloadManager = downloadManagerProvider.getDownloadManager()
            val bundle: Bundle? = intent.extras
            val query = DownloadManager.Query()
            // Throws if the intent has no extras; the catch below turns that into a null result.
            query.setFilterById(bundle!!.getLong(DownloadManager.EXTRA_DOWNLOAD_ID))
            val filesUriCursor = downloadManager.query(query)
            val fileUri = if (filesUriCursor.moveToFirst()) {
                val columnIndex = filesUriCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                // Only a finished download yields a file; pending or failed rows give null.
                if (DownloadManager.STATUS_SUCCESSFUL == filesUriCursor.getInt(columnIndex)) {
                    val uriIndex = filesUriCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)
                    filesUriCursor.getString(uriIndex)
                } else null
            } else null
            // Only "file" scheme local uris map to a File; content uris give null.
            fileUri?.toUri()?.getVideoFile()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Copy the video file to user downloads
     * @param context the context
     * @param file The video file
     * @param destDir The destination directory to copy the downloaded video to. Can use Environment.DIRECTORY_DOWNLOADS
     * @return Copy successful or failed state
     */
    private fun copyVideoFile(context: Context, file: File?, destDir: String): Boolean {
        try {
            if (file != null && file.exists()) {
                // From Android Q the copy goes through MediaStore Downloads with a relative path;
                // older versions write to the public directory by file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver: ContentResolver = context.contentResolver
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    contentValues.put(
                        MediaStore.MediaColumns.MIME_TYPE,
                        MIME_TYPE
                    )
                    contentValues.put(
                        MediaStore.MediaColumns.RELATIVE_PATH, destDir
                    )
                    val uri: Uri? =
                        resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                    // A failed insert gives a null uri, so this throws and the method returns
                    // false.
                    val fileOutputStream = resolver.openOutputStream(uri!!)
                    val fileInputStream = FileInputStream(file)
                    copyFile(fileInputStream, fileOutputStream!!)
                } else {
                    val destFileName =
                        "${
                            Environment.getExternalStoragePublicDirectory(destDir)
                        }/${file.name}"
                    val uri = "file://$destFileName".toUri()
                    val resolver: ContentResolver = context.contentResolver
                    val fileOutputStream = resolver.openOutputStream(uri)
                    val fileInputStream = FileInputStream(file)
                    copyFile(fileInputStream, fileOutputStream!!)
                }
                // Reached only when the copy finished without throwing; a missing or absent file
                // skips to false.
                return true
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
        return false
    }

    /**
     * Write downloaded video file to user downloads
     * @param fileInputStream The file input stream
     * @param fileOutputStream The file output stream
     */
    private fun copyFile(fileInputStream: FileInputStream, fileOutputStream: OutputStream) {
        // Both streams are closed by use, even when copying throws.
        fileInputStream.use { fileIn ->
            fileOutputStream.use { fileOut ->
                fileIn.copyTo(fileOut, FILE_BUFFER_SIZE)
                fileOut.flush()
            }
        }
    }

    private fun Uri.getVideoFile(): File? {
        return if (scheme == "file") {
            this.path?.let { File(it) }
        } else null
    }

    companion object {
        private const val MIME_TYPE = "video/mp4"
        /**
         * The copy runs in 1024 byte chunks.
         */
        private const val FILE_BUFFER_SIZE = 1024
    }
}
