/*
 * Declares one call that queues an MP4 download for an optional event.
 */
package com.telmera.ve.download

import android.net.Uri
import com.telmera.ve.model.Event

interface IDownloadUtility {
    fun downloadVideoMp4ForEvent(uri: Uri, event: Event?)


}
