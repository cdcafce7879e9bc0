/*
 * Maps journey plots to the icons, colors and string labels used on the map and timeline, and
 * moves the map camera to one plot or to the bounds of several plots. The per-plot icon and color
 * helpers use the same order: a private plot comes first, then any event code other than POSITION,
 * then a STOPPED status, and last the vehicle direction. Camera moves over several plots go
 * through computePlotBoundsOnMap, which returns null when no plot has both coordinates, and then
 * nothing animates. The object also turns a drawable into a map bitmap descriptor, converts dp to
 * pixels and builds a list of timeline dates 10 seconds apart.
 */
package com.telmera.ve.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.telmera.ve.R
import com.telmera.ve.model.vod.EventCodeType
import com.telmera.ve.model.vod.EventStatus
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.model.vod.VehicleDirection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToInt
import org.apache.commons.lang3.time.DateUtils

object VodUtils {

    /**
     * Centers the camera on a single plot at zoom 15 with no tilt or bearing, over one second.
     */
    suspend fun animateMapToPosition(item: JourneyPlotTp, cameraPositionState: CameraPositionState) {
        // A plot missing either coordinate leaves the camera where it is.
        if (item.latitude == null || item.longitude == null) {
            return
        }

        val lastPosition = LatLng(item.latitude!!, item.longitude!!)
        cameraPositionState.animate(
            update = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    lastPosition,
                    15f,
                    0f,
                    0f,
                )
            ),
            durationMs = 1000,
        )
    }

    @DrawableRes
    fun getEventIconResource(plot: JourneyPlotTp): Int {
        // The order of the branches is the rule: a private plot shows the privacy icon even when
        // it carries an event, and the direction icon is reached only for a POSITION plot that is
        // not STOPPED.
        return when {
            plot.isPrivate -> R.drawable.ic_privacy
            // Codes that getTimelineIconDrawableResourceForEvent does not list fall through to the
            // transparent indicator.
            plot.eventCodeType != EventCodeType.POSITION -> getTimelineIconDrawableResourceForEvent(plot.eventCodeType)
            // A stopped POSITION plot reuses the SHUT_DOWN icon, so it looks the same as a
            // shut-down event.
            plot.eventStatus == EventStatus.STOPPED -> getTimelineIconDrawableResourceForEvent(EventCodeType.SHUT_DOWN)
            else -> plot.vehicleDirection.resourceId
        }
    }

    fun getColorForEvent(plot: JourneyPlotTp): Color {
        // Uses the same branch order as getEventIconResource, so a plot's color always matches its
        // icon.
        return when {
            plot.isPrivate -> Color(0xFFA227AD)
            plot.eventCodeType != EventCodeType.POSITION -> getTimelineColorForEvent(plot.eventCodeType)
            // This is the same color that getTimelineColorForEvent gives SHUT_DOWN.
            plot.eventStatus == EventStatus.STOPPED -> Color(0xFFE42E20)
            else -> Color(0xFF00AC3E)
        }
    }

    fun getTimelineColorForEvent(event: EventCodeType): Color {
        // Events in one group share a color, and any code not listed, POSITION included, gets
        // Transparent.
        return when (event) {
            EventCodeType.GPS_HARD_ACCELERATION,
            EventCodeType.GPS_HARD_DECELERATION,
            EventCodeType.HIGH_SPEED_START,
            EventCodeType.HIGH_SPEED,
            EventCodeType.HARD_CORNERING,
            EventCodeType.HARD_BRAKING,
            EventCodeType.IMPACT_DETECTION,
            EventCodeType.HARD_ACCELERATION -> Color(0xFFF9BC3D)

            EventCodeType.IDLING_START,
            EventCodeType.IDLING_END,
            EventCodeType.START_UP -> Color(0xFFFF9800)

            EventCodeType.SHUT_DOWN -> Color(0xFFE42E20)
            else -> Color.Transparent
        }
    }

    fun getTimelineIconDrawableResourceForEvent(event: EventCodeType): Int {
        // Codes that are not listed, POSITION included, get the transparent indicator, so they
        // draw no visible icon.
        return when (event) {
            EventCodeType.HARD_CORNERING -> R.drawable.ic_harsh_cornering
            EventCodeType.HARD_BRAKING,
            EventCodeType.GPS_HARD_DECELERATION -> R.drawable.ic_hard_braking

            EventCodeType.HIGH_SPEED_START,
            EventCodeType.HIGH_SPEED -> R.drawable.ic_timeline_speeding

            EventCodeType.IMPACT_DETECTION -> R.drawable.ic_sudden_impact_icon
            EventCodeType.IDLING_START,
            EventCodeType.IDLING_END,
            EventCodeType.START_UP -> R.drawable.ic_timeline_idling

            EventCodeType.SHUT_DOWN -> R.drawable.ic_timeline_stopped

            EventCodeType.HARD_ACCELERATION,
            EventCodeType.GPS_HARD_ACCELERATION -> R.drawable.ic_timeline_hard_acceleration

            else -> R.drawable.ic_map_indicator_transparent
        }
    }

    fun getDrawableResourceForPlotReviewHDEventCode(eventCode: EventCodeType): Int {
        // Gradient variants of the event icons for the highlighted plot. Any code not listed falls
        // back to the transparent indicator.
        return when (eventCode) {
            EventCodeType.HARD_CORNERING -> R.drawable.ic_cornering_gradient

            EventCodeType.HARD_BRAKING,
            -> R.drawable.ic_braking_gradient

            EventCodeType.HIGH_SPEED_START,
            EventCodeType.HIGH_SPEED -> R.drawable.ic_speeding_gradient

            EventCodeType.IMPACT_DETECTION -> R.drawable.ic_sudden_impact_with_glowing
            EventCodeType.IDLING_START,
            EventCodeType.IDLING_END,
            EventCodeType.START_UP -> R.drawable.ic_idling_gradient

            EventCodeType.SHUT_DOWN -> R.drawable.ic_stopped_gradient

            EventCodeType.GPS_HARD_ACCELERATION,
            EventCodeType.GPS_HARD_DECELERATION,
            EventCodeType.HARD_ACCELERATION, -> R.drawable.ic_acceleration_gradient

            else -> R.drawable.ic_map_indicator_transparent
        }
    }

    fun getPlotPreviewIconDrawableResourceForPlotDirection(plot: JourneyPlotTp): Int {
        // Only the eight compass directions have a gradient icon, and any other direction value
        // gets the transparent indicator.
        return when (plot.vehicleDirection) {
            VehicleDirection.NORTH -> R.drawable.ic_moving_n_gradient
            VehicleDirection.NORTH_EAST -> R.drawable.ic_moving_ne_gradient
            VehicleDirection.EAST -> R.drawable.ic_moving_e_gradient
            VehicleDirection.SOUTH_EAST -> R.drawable.ic_moving_se_gradient
            VehicleDirection.SOUTH -> R.drawable.ic_moving_s_gradient
            VehicleDirection.SOUTH_WEST -> R.drawable.ic_moving_sw_gradient
            VehicleDirection.WEST -> R.drawable.ic_moving_w_gradient
            VehicleDirection.NORTH_WEST -> R.drawable.ic_moving_nw_gradient
            else -> R.drawable.ic_map_indicator_transparent
        }
    }

    /**
     * Maps a JourneyPlot to its related map marker icon for the purpose of
     * displaying it as a preview on the map.
     *
     * @return the resource ID of the drawable which will be used as the marker icon
     */
    fun getHighlightMapMarkerIcon(plot: JourneyPlotTp): Int {
        return when {
            // Unlike getEventIconResource, this does not check the privacy flag or the STOPPED
            // status. A stopped POSITION plot still gets its direction icon.
            plot.eventCodeType != EventCodeType.POSITION -> getDrawableResourceForPlotReviewHDEventCode(plot.eventCodeType)
            else -> getPlotPreviewIconDrawableResourceForPlotDirection(plot)
        }
    }

    /**
     * Computes the map bounds that would contain all journey plots specified for the journey section being looked at.
     *
     * @param plots the journey plots to fit within the bounds
     * @returns the LatLng bounds object, or null when no plot has both coordinates
     */
    fun computePlotBoundsOnMap(plots: List<JourneyPlotTp>): LatLngBounds? {
        // Builder.build throws when nothing was included, so a list without any plot having both
        // coordinates must return early.
        if (plots.none { it.latitude != null && it.longitude != null }) {
            return null
        }

        val latLngBounds = LatLngBounds.Builder()
        // Plots with a null coordinate are skipped; the check above guarantees at least one is included.
        plots.forEach { elem ->
            if (elem.longitude != null && elem.latitude != null) {
                latLngBounds.include(LatLng(elem.latitude!!, elem.longitude!!))
            }
        }

        return latLngBounds.build()
    }

    @Suppress("MagicNumber")
    fun buildTimelineMinuteList(plot: JourneyPlotTp, timeZone: TimeZone, size: Int): List<Date> {
        val calendar: Calendar = Calendar.getInstance()
        // The 'Z' is a quoted literal, so the offset is not read from the text; the string is
        // parsed in UTC, the zone of timeUtc.
        val isoFormat = SimpleDateFormat("yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
        calendar.timeZone = timeZone
        isoFormat.timeZone = TimeZone.getTimeZone("UTC")
        val parse = isoFormat.parse(plot.timeUtc)
        // The parsed time is passed through truncateDateToNearest10Seconds in the given zone, and
        // the list then starts 90 seconds before that result.
        var date = DateUtils.addSeconds(truncateDateToNearest10Seconds(parse, timeZone), -90)
        val result: MutableList<Date> = mutableListOf()

        // Each entry is 10 seconds after the previous one
        for (i in 0..size) {
            calendar.time = date
            calendar.add(Calendar.SECOND, 10)
            // Truncating to the second drops the millisecond part, so every entry is a whole
            // second.
            date = DateUtils.truncate(calendar.time, Calendar.SECOND)
            result.add(date)
        }

        return result
    }

    fun vectorToBitmap(context: Context, @DrawableRes id: Int, width: Int, height: Int): BitmapDescriptor {
        val vectorDrawable = ResourcesCompat.getDrawable(context.resources, id, null)
        // The bitmap has exactly the requested pixel size, and the drawable is stretched to fill
        // it.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // If the resource gives no drawable, nothing is drawn and the descriptor wraps an empty
        // bitmap.
        vectorDrawable?.bounds = Rect(0, 0, canvas.width, canvas.height)
        vectorDrawable?.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    suspend fun animateMapToPosition(size: IntSize, plotsInSelectedHour: List<JourneyPlotTp>, cameraPositionState: CameraPositionState, context: Context) {
        val percentageOfPadding = 0.12
        // The padding is 12% of the given width. For example, a width of 1000 gives 120. That
        // value is then passed through dpToPx, so at density 2.0 it becomes 240 px, and
        // newLatLngBounds applies it on every side.
        val leftPaddingInDp = (size.width * percentageOfPadding)
        val allPlotCoordinateBounds = computePlotBoundsOnMap(plotsInSelectedHour)
        // When no plot in the hour has both coordinates, the bounds are null and the camera does
        // not move.
        allPlotCoordinateBounds?.let {
            cameraPositionState.animate(
                update = CameraUpdateFactory.newLatLngBounds(
                    it,
                    dpToPx(context, leftPaddingInDp.toInt())
                ),
                durationMs = 1000,
            )
        }
    }

    fun dpToPx(context: Context, dpValue: Int): Int {
        // Scales by the display density and rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 is 27.5, which rounds to 28.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue.toFloat(),
            context.resources.displayMetrics
        ).roundToInt()
    }

    @StringRes
    fun getTimelineEventLabelForEvent(event: EventCodeType, status: EventStatus): Int {
        // This is checked before the when, because in the when POSITION always gives the moving
        // label, whatever its status.
        return if (event == EventCodeType.POSITION && status == EventStatus.STOPPED) {
            R.string.label_timeline_stopped
        } else {
            when (event) {
                EventCodeType.HARD_CORNERING -> R.string.label_timeline_hard_cornering

                EventCodeType.HARD_BRAKING,
                EventCodeType.GPS_HARD_DECELERATION -> R.string.label_timeline_hard_braking

                EventCodeType.HIGH_SPEED,
                EventCodeType.HIGH_SPEED_START -> R.string.label_timeline_speeding

                EventCodeType.IDLING_END,
                EventCodeType.IDLING_START -> R.string.label_timeline_idling

                EventCodeType.SHUT_DOWN -> R.string.label_timeline_stopped

                EventCodeType.HARD_ACCELERATION,
                EventCodeType.GPS_HARD_ACCELERATION -> R.string.label_timeline_hard_acceleration

                EventCodeType.IMPACT_DETECTION -> R.string.label_timeline_impact_detection

                EventCodeType.POSITION,
                EventCodeType.HIGH_SPEED_END -> R.string.label_timeline_moving

                // START_UP shares the idling label, just as it shares the idling icon and color in
                // the timeline helpers.
                EventCodeType.START_UP -> R.string.label_timeline_idling

                else -> R.string.label_empty_string
            }
        }
    }
}
