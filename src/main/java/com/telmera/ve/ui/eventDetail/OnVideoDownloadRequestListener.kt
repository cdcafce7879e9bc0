/*
 * Single-method callback for a video download request, carrying a combinedVideo flag.
 */
package com.telmera.ve.ui.eventDetail

interface OnVideoDownloadRequestListener {
    fun onVideoDownloadRequest(combinedVideo: Boolean)
}
