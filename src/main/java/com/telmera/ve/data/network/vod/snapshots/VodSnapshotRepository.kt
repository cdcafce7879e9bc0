/*
 * Turns a selected journey plot into an offline video request for a window around the plot's UTC
 * time, then hands it to the data source.
 */
package com.telmera.ve.data.network.vod.snapshots

import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.data.network.vod.snapshots.model.VodVideoRequest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class VodSnapshotRepository(private val vodSnapshotDataSource: IVodSnapshotDataSource) {

  suspend fun requestVodVideoOffline(
    selected: JourneyPlotTp,
    selectedVehicleId: Int
  ): Any? {
    val formatter = SimpleDateFormat(
      "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
      Locale.US
    ).apply {
      timeZone = TimeZone.getTimeZone("UTC")
    }

    formatter.parse(selected.timeUtc)?.let { it ->
      // The requested clip runs from 5 seconds before to 35 seconds after the selected plot.
      val calendar = Calendar.getInstance()
      calendar.time = it
      calendar.add(Calendar.SECOND, -5)
      val endUtcDate = calendar.time
      // Adding 40 to the already shifted time lands 35 seconds after the plot; calendar.time
      // returns a new Date, so endUtcDate keeps the earlier value.
      calendar.add(Calendar.SECOND, 40)
      val startUtcDate = calendar.time

      // startTimeUtc takes the earlier date held in endUtcDate: a plot at 10:00:00.000 gives a
      // start of 09:59:55.000 and an end of 10:00:35.000.
      val vodVideoRequest = VodVideoRequest(
        vehicleId = selectedVehicleId,
        endTimeUtc = formatter.format(startUtcDate),
        startTimeUtc = formatter.format(endUtcDate),
        online = false
      )
      return vodSnapshotDataSource.postVodVideoRequest(vodVideoRequest)
    } ?: return null
  }
}
