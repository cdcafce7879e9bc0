package com.telmera.ve.download

import android.content.Intent

/**
 * Handles video download to the user's downloads
 */
interface IVideoFileHandler {
    /**
     * Copy video from DownloadManager to user downloads on device. If succeeded return true,
     * failed returns false
     */
    fun copyVideoToUserDownloads(intent: Intent): Boolean
}
