/*
 * Serializable video download request; userTimeZone defaults to the default time zone's ID when
 * each instance is built.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork.model

import android.icu.util.TimeZone
import kotlinx.serialization.Serializable

@Serializable
data class RequestVideoDownload(
    var drawMetadata: Boolean,
    var userTimeZone: String = TimeZone.getDefault().getID(),
    var zipFile: Boolean = false
)
