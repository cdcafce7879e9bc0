/*
 * Stateless helpers for a journey map and timeline. They turn a plot's event code, status, privacy
 * flag and direction into string, drawable and colour resources; move a Compose map camera to one
 * plot or to the bounds of many; draw vector drawables into map marker bitmaps; and build a run of
 * 10-second timestamps around a plot. Several mappers hand off to one another, so
 * getEventIconResource, getColorForEvent and getHighlightMapMarkerIcon inherit the fallback values
 * of the timeline and review tables. The object holds no fields, so nothing is shared between
 * calls.
 */
package com.telmera.ve.domain.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import androidx.annotation.DrawableRes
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
import com.telmera.ve.data.model.vod.EventCodeType
import com.telmera.ve.data.model.vod.EventStatus
import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.data.model.vod.VehicleDirection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToInt

object VodUtils {

    /**
     * Converts a vector asset to a BitmapDescriptor for utilisation on a google map
     */
    fun vectorToBitmap(
        context: Context,
        @DrawableRes id: Int,
        width: Int,
        height: Int,
    ): BitmapDescriptor {
        // A null drawable is tolerated: the bitmap is still created and returned with nothing
        // drawn on it. Bitmap.createBitmap throws if width or height is zero or negative.
        val vectorDrawable = ResourcesCompat.getDrawable(context.resources, id, null)
        val bitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        // Setting the bounds to the whole canvas stretches the vector to the requested width and
        // height, whatever its intrinsic size.
        vectorDrawable?.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable?.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Converts a value passed in as dp to it's equivalent in pixels (to the user's device)
     */
    fun dpToPx(context: Context, dpValue: Int): Int {
        val floatValue: Float = dpValue.toFloat()
        val displayMetrics = context.resources.displayMetrics
        // applyDimension multiplies by the screen density; for example, 26 dp at density 2.75
        // gives 71.5, which roundToInt turns into 72 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            floatValue,
            displayMetrics,
        )
            .roundToInt()
    }

    /**
     * Determines which string resource, for the timeline view, should be displayed in the place of
     * the title.
     */
    fun getTimelineEventLabelForEvent(
        event: EventCodeType,
        status: EventStatus,
    ): Int {
        // A stopped POSITION is checked first because the when below maps every POSITION to the
        // moving label; the status is ignored for all other codes.
        return if (event == EventCodeType.POSITION && status == EventStatus.STOPPED) {
            R.string.label_timeline_stopped
        } else {
            // HIGH_SPEED_END maps to the moving label rather than speeding, and any code not
            // listed falls back to the white_space string.
            when (event) {
                EventCodeType.GPS_HARD_ACCELERATION -> R.string.label_timeline_hard_acceleration
                EventCodeType.GPS_HARD_DECELERATION -> R.string.label_timeline_hard_braking
                EventCodeType.HIGH_SPEED_START -> R.string.label_timeline_speeding
                EventCodeType.HIGH_SPEED -> R.string.label_timeline_speeding
                EventCodeType.HIGH_SPEED_END -> R.string.label_timeline_moving
                EventCodeType.HARD_CORNERING -> R.string.label_timeline_hard_cornering
                EventCodeType.POSITION -> R.string.label_timeline_moving
                EventCodeType.IDLING_START -> R.string.label_timeline_idling
                EventCodeType.IDLING_END -> R.string.label_timeline_idling
                EventCodeType.START_UP -> R.string.label_timeline_idling
                EventCodeType.SHUT_DOWN -> R.string.label_timeline_stopped
                EventCodeType.HARD_BRAKING -> R.string.label_timeline_hard_braking
                EventCodeType.HARD_ACCELERATION -> R.string.label_timeline_hard_acceleration
                EventCodeType.IMPACT_DETECTION -> R.string.label_timeline_impact_detection
                else -> R.string.white_space
            }
        }
    }

    /**
     * Animates the camera position of the map so that all the given plots fit within it.
     */
    suspend fun animateMapToPosition(
        size: IntSize,
        plotsInSelectedHour: List<JourneyPlotTp>,
        cameraPositionState: CameraPositionState,
    ) {
        // Both dimensions come from the map's measured IntSize, so the padding below is in pixels.
        val mapWidth = size.width
        val mapHeight = size.height
        try {
            /**
             * Padding of 10% of the smaller map dimension around the bounds
             */
            val boundsPadding = mapWidth.coerceAtMost(mapHeight) * 0.1
            // An empty list gives null bounds and the camera is left where it is; for example, a
            // 1080 x 1920 map gets 108 px of padding.
            computePlotBoundsOnMap(plotsInSelectedHour)?.run {
                val bounds = CameraUpdateFactory.newLatLngBounds(
                    this,
                    boundsPadding.roundToInt(),
                )
                // animate suspends until the 1000 ms animation ends; any failure here or while
                // building the bounds is caught below and only printed.
                cameraPositionState.animate(
                    bounds,
                    1000,
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Animates the camera position of the map
     */
    suspend fun animateMapToPosition(
        item: JourneyPlotTp,
        cameraPositionState: CameraPositionState,
    ) {
        item.run {
            // Returning early when either coordinate is missing is what keeps the !! reads below
            // from throwing.
            if (this.latitude == null || this.longitude == null) return
            // The CameraPosition arguments are target, zoom 15, tilt 0 and bearing 0, so the map
            // always ends up flat and facing north.
            cameraPositionState.animate(
                update = CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        LatLng(
                            this.latitude!!,
                            this.longitude!!,
                        ),
                        15f,
                        0f,
                        0f,
                    ),
                ),
                durationMs = 1000,
            )
        }
    }

    /**
     * Determines which drawable resource, for the timeline view, should be displayed in the place of
     * the title.
     */
    fun getTimelineIconDrawableResourceForEvent(event: EventCodeType): Int {
        // POSITION and HIGH_SPEED_END are not listed and get the transparent indicator, so callers
        // handle POSITION themselves, as getEventIconResource does.
        return when (event) {
            EventCodeType.GPS_HARD_ACCELERATION -> R.drawable.ic_timeline_hard_acceleration
            EventCodeType.GPS_HARD_DECELERATION -> R.drawable.ic_hard_braking
            EventCodeType.HIGH_SPEED_START -> R.drawable.ic_timeline_speeding
            EventCodeType.HIGH_SPEED -> R.drawable.ic_timeline_speeding
            EventCodeType.HARD_CORNERING -> R.drawable.ic_harsh_cornering
            EventCodeType.IDLING_START -> R.drawable.ic_timeline_idling
            EventCodeType.IDLING_END -> R.drawable.ic_timeline_idling
            EventCodeType.START_UP -> R.drawable.ic_timeline_idling
            EventCodeType.SHUT_DOWN -> R.drawable.ic_timeline_stopped
            EventCodeType.HARD_BRAKING -> R.drawable.ic_hard_braking
            EventCodeType.HARD_ACCELERATION -> R.drawable.ic_timeline_hard_acceleration
            EventCodeType.IMPACT_DETECTION -> R.drawable.ic_sudden_impact_icon
            else -> R.drawable.ic_map_indicator_transparent
        }
    }

    /**
     * Determines which drawable resource to display, for the map, when the user is in the plot review view
     */
    fun getDrawableResourceForPlotReviewHDEventCode(
        eventCode: EventCodeType,
    ): Int {
        // As in the timeline table, POSITION and HIGH_SPEED_END are not listed and fall back to
        // the transparent indicator.
        return when (eventCode) {
            EventCodeType.GPS_HARD_ACCELERATION -> R.drawable.ic_acceleration_gradient
            EventCodeType.GPS_HARD_DECELERATION -> R.drawable.ic_acceleration_gradient
            EventCodeType.HIGH_SPEED_START -> R.drawable.ic_speeding_gradient
            EventCodeType.HIGH_SPEED -> R.drawable.ic_speeding_gradient
            EventCodeType.HARD_CORNERING -> R.drawable.ic_cornering_gradient
            EventCodeType.IDLING_START -> R.drawable.ic_idling_gradient
            EventCodeType.IDLING_END -> R.drawable.ic_idling_gradient
            EventCodeType.START_UP -> R.drawable.ic_idling_gradient
            EventCodeType.SHUT_DOWN -> R.drawable.ic_stopped_gradient
            EventCodeType.HARD_BRAKING -> R.drawable.ic_braking_gradient
            EventCodeType.HARD_ACCELERATION -> R.drawable.ic_acceleration_gradient
            EventCodeType.IMPACT_DETECTION -> R.drawable.ic_sudden_impact_with_glowing
            else -> R.drawable.ic_map_indicator_transparent
        }
    }

    /**
     * Determines which gradient drawable resource to display, in relation to the direction the vehicle
     * was moving in when the plot was recorded, when the user is in the plot preview view.
     */
    fun getPlotPreviewIconDrawableResourceForPlotDirection(plot: JourneyPlotTp): Int {
        // Any direction value not among the eight compass points gets the transparent indicator.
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
     * Determines which drawable resource to display, for the map, when the user is in the plot preview and
     * the plot being previewed refers to a regular position event(moving /stopped).
     */
    fun getHighlightMapMarkerIcon(plot: JourneyPlotTp): Int {
        // POSITION plots show a directional arrow; every other code shows its review-event icon.
        return if (plot.eventCodeType == EventCodeType.POSITION) {
            getPlotPreviewIconDrawableResourceForPlotDirection(plot)
        } else {
            getDrawableResourceForPlotReviewHDEventCode(plot.eventCodeType)
        }
    }

    /**
     * Returns null only for an empty list; the bounds cover just the plots that have both
     * coordinates.
     */
    private fun computePlotBoundsOnMap(plots: List<JourneyPlotTp>): LatLngBounds? {
        if (!plots.any()) return null
        val boundsBuilder = LatLngBounds.Builder()
        plots.forEach {
            if (it.longitude != null && it.latitude != null) {
                boundsBuilder.include(
                    LatLng(
                        it.latitude!!,
                        it.longitude!!,
                    ),
                )
            }
        }
        // build throws when nothing was included, for example when every plot lacks coordinates;
        // animateMapToPosition catches that.
        return boundsBuilder.build()
    }

    /**
     * Builds a list of size + 1 dates, each 10 seconds after the previous, starting 80 seconds before
     * the plot's time truncated to 10 seconds.
     */
    fun buildTimelineMinuteList(
        plot: JourneyPlotTp,
        timeZone: TimeZone,
        size: Int,
    ): MutableList<Date> {
        // Worked example: if truncation gives 12:00:40, stepping back 90 s gives 11:59:10, and
        // with size 3 the list is 11:59:20, 11:59:30, 11:59:40 and 11:59:50.
        val timeMark = mutableListOf<Date>()
        // The trailing Z is matched as a literal character, not parsed as an offset. The text is
        // read as wall-clock time in UTC.
        val dateFormatter = SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
        // The calendar steps the timeline in the caller's zone, while parsing below uses UTC.
        val calendar = Calendar.getInstance()
        calendar.timeZone = timeZone
        // The UTC zone must be set before parse, or the text would be read in the device's default
        // zone.
        dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
        // A timeUtc that does not match the pattern makes parse throw ParseException, which
        // reaches the caller.
        val firstTime = dateFormatter.parse(plot.timeUtc)!!
        var milestone = DateTimeStringUtils.truncateDateToNearest10Seconds(
            firstTime,
            timeZone,
        )

        // This steps back -9 * 10 = -90 seconds; the loop adds 10 before the first append, so the
        // first entry is 80 seconds before the truncated time.
        milestone = DateTimeStringUtils.copyAndAdd(milestone, Calendar.SECOND, -9 * 10)
        // The range 0..size is inclusive, so it yields size + 1 entries; a negative size yields an
        // empty list.
        for (i in 0..size) {
            calendar.time = milestone
            calendar.add(Calendar.SECOND, 10)
            // Zeroing milliseconds keeps every entry on an exact 10-second mark.
            calendar.clear(Calendar.MILLISECOND)
            milestone = calendar.time
            timeMark += milestone
        }
        return timeMark
    }

    /**
     * Determines which event icon resource to display.
     */
    @DrawableRes
    fun getEventIconResource(plot: JourneyPlotTp): Int {
        // The privacy flag takes priority over every event code and status.
        return if (plot.isPrivate) {
            R.drawable.ic_privacy
        } else {
            when (plot.eventCodeType) {
                EventCodeType.POSITION -> {
                    // A stopped POSITION reuses the SHUT_DOWN icon; a moving one takes its icon
                    // from the direction's resourceId.
                    if (plot.eventStatus == EventStatus.STOPPED) {
                        getTimelineIconDrawableResourceForEvent(EventCodeType.SHUT_DOWN)
                    } else {
                        plot.vehicleDirection.resourceId
                    }
                }

                else -> {
                    getTimelineIconDrawableResourceForEvent(plot.eventCodeType)
                }
            }
        }
    }

    /**
     * Determines which color to display.
     */
    fun getColorForEvent(plot: JourneyPlotTp): Color {
        // Private plots get one fixed colour regardless of event code.
        if (plot.isPrivate) return Color(0xFFA227AD)
        return when (plot.eventCodeType) {
            EventCodeType.POSITION -> {
                when (plot.eventStatus) {
                    // A stopped POSITION uses the same value as SHUT_DOWN in
                    // getTimelineColorForEvent, so both look alike.
                    EventStatus.STOPPED -> Color(0xFFE42E20)
                    else -> Color(0xFF00AC3E)
                }
            }

            else -> {
                getTimelineColorForEvent(plot.eventCodeType)
            }
        }
    }

    /**
     * Determines which hard event color to display.
     */
    fun getTimelineColorForEvent(event: EventCodeType): Color {
        // Hard-driving, speeding and impact events share one colour, idling and start-up share
        // another, and unlisted codes such as POSITION and HIGH_SPEED_END are transparent.
        return when (event) {
            EventCodeType.GPS_HARD_ACCELERATION -> Color(0xFFF9BC3D)
            EventCodeType.GPS_HARD_DECELERATION -> Color(0xFFF9BC3D)
            EventCodeType.HIGH_SPEED_START -> Color(0xFFF9BC3D)
            EventCodeType.HIGH_SPEED -> Color(0xFFF9BC3D)
            EventCodeType.HARD_CORNERING -> Color(0xFFF9BC3D)
            EventCodeType.HARD_BRAKING -> Color(0xFFF9BC3D)
            EventCodeType.HARD_ACCELERATION -> Color(0xFFF9BC3D)
            EventCodeType.IDLING_START -> Color(0xFFFF9800)
            EventCodeType.IDLING_END -> Color(0xFFFF9800)
            EventCodeType.START_UP -> Color(0xFFFF9800)
            EventCodeType.SHUT_DOWN -> Color(0xFFE42E20)
            EventCodeType.IMPACT_DETECTION -> Color(0xFFF9BC3D)
            else -> Color.Transparent
        }
    }
}
