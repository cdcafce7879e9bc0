/*
 * Reports an event as viewed, stamped with the current UTC time.
 */
package com.telmera.ve.ui.screen.videoDetail

import com.telmera.ve.data.network.eventDetail.videoNetwork.model.TimeUtcRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

suspend fun VideoDetailViewModel.markVideoAsWatched(eventKey: String?) {
    val locale = Locale.getDefault()
    // The literal Z is correct only because the next line sets the zone to UTC.
    val utcFormat: SimpleDateFormat = SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'", locale)
    utcFormat.timeZone = TimeZone.getTimeZone("UTC")
    val time = utcFormat.format(Date())
    // Without a key nothing is posted, though the timestamp is still built.
    eventKey?.let {
        videoNetworkDataSource.postEventViewedRequest(it, TimeUtcRequest(time))
    }
}
