/*
 * Single operation that starts an MP4 download for one URI.
 */
package com.telmera.ve.domain.download

import android.net.Uri

interface IDownloadUtility {
    fun downloadVideoMp4ForEvent(uri: Uri)
}
