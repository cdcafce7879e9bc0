/*
 * Single callback through which an implementer receives a video URL to download.
 */
package com.telmera.ve.ui.eventDetail

interface VideoDownloadListener {
    fun onDownloadVideo(url: String)
}
