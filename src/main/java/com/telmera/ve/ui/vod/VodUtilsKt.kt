/*
 * Helpers for the vod screens: turning drawables into map marker bitmaps, converting dp to pixels,
 * moving a GoogleMap camera around a point or a set of journey plots, mapping event codes,
 * statuses and directions to string or drawable resources, wiring a snap helper into a
 * RecyclerView, building 10-second timeline steps around a plot time, and building the privacy
 * link text. The functions hold no shared state and need no call order. Only two chain together:
 * zoomIntoLatLngBounds uses dpToPx for its padding, and getEventIconResource falls back to
 * getTimelineIconDrawableResourceForEvent.
 */
package com.telmera.ve.ui.vod

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.telmera.ve.R
import com.telmera.ve.model.vod.EventCodeType
import com.telmera.ve.model.vod.EventStatus
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.model.vod.VehicleDirection
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.utils.truncateDateToNearest10Seconds
import com.telmera.ve.ui.vod.map.OnSnapPositionChangeListener
import com.telmera.ve.ui.vod.map.SnapOnScrollListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.ln
import kotlin.math.roundToInt
import org.apache.commons.lang3.time.DateUtils

/**
 * Draws the drawable stretched to exactly width by height pixels on a new transparent ARGB_8888
 * bitmap. If getDrawable gives null, the descriptor wraps a blank bitmap of that size.
 */
fun vectorToBitmap(context: Context, @DrawableRes id: Int, width: Int, height: Int): BitmapDescriptor {
    val drawable = ResourcesCompat.getDrawable(context.resources, id, null)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable?.setBounds(0, 0, canvas.width, canvas.height)
    drawable?.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * Rounds to the nearest pixel, for example 150 dp at a density of 2.0 gives 300 px.
 */
fun dpToPx(context: Context, dpValue: Int) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dpValue.toFloat(),
    context.resources.displayMetrics
).roundToInt()

/**
 * Each call adds a new circle to the map and does not remove earlier ones, then animates the
 * camera to the circle's centre. Worked zoom: 4 km gives ln(4)/ln(2) = 2, so level 14; 3 km gives
 * 16 - 1.585 = 14.415, which toInt truncates to 14. A radius of 0 makes ln return negative
 * infinity, so the level becomes Int.MAX_VALUE.
 */
internal fun GoogleMap.zoomToLocationWithRadiusInKms(context: Context, latlog: LatLng, radiusInKm: Long) {
    val circleOptions = CircleOptions().apply {
        center(latlog)
        // CircleOptions takes the radius in metres, so kilometres are multiplied by 1000.
        radius(radiusInKm * 1000.0)
        strokeColor(context.getColor(R.color.mtrl_btn_transparent_bg_color))
    }
    val newCircle: Circle = addCircle(circleOptions)
    // Zoom level at which the circle's radius fits the map
    val zoomLevel: Int = (16 - ln(newCircle.radius/1000) / ln(2.0)).toInt()

    animateCamera(
        CameraUpdateFactory.newLatLngZoom(
            newCircle.center,
            zoomLevel.toFloat()
        )
    )
}

/**
 * Same as the kilometre version, but the radius is already in metres; the zoom formula still
 * divides by 1000, so 500 m gives 16 - (-1) = level 17.
 */
internal fun GoogleMap.zoomToLocationWithRadiusInMeters(context: Context, latlog: LatLng, radiusInM: Long) {
    val circleOptions = CircleOptions().apply {
        center(latlog)
        radius(radiusInM.toDouble())
        strokeColor(context.getColor(R.color.mtrl_btn_transparent_bg_color))
    }
    val newCircle: Circle = addCircle(circleOptions)

    // Zoom level at which the circle's radius fits the map
    val zoomLevel: Int = (16 - ln(newCircle.radius/1000) / ln(2.0)).toInt()

    animateCamera(
        CameraUpdateFactory.newLatLngZoom(
            newCircle.center,
            zoomLevel.toFloat()
        )
    )
}

/**
 * Resolves a string resource for a timeline row; statuses matter only for POSITION.
 */
@StringRes
fun getTimelineEventLabelForEvent(event: EventCodeType,
                                  status: EventStatus): Int {
    // Checked before the when because the when maps every POSITION to the moving label.
    if (event == EventCodeType.POSITION && status == EventStatus.STOPPED) {
        return R.string.label_timeline_stopped
    }

    // HIGH_SPEED_END reads as moving, and any code not listed gets the empty-string label.
    return when (event) {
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
        else -> R.string.label_empty_string
    }
}

/**
 * Codes not listed, including POSITION and HIGH_SPEED_END, return a colour resource rather than a
 * drawable, so callers get a transparent image.
 */
@DrawableRes
fun getTimelineIconDrawableResourceForEvent(event: EventCodeType) = when (event) {
    EventCodeType.IDLING_START -> R.drawable.ic_timeline_idling
    EventCodeType.START_UP -> R.drawable.ic_timeline_idling
    EventCodeType.IDLING_END -> R.drawable.ic_timeline_idling
    EventCodeType.SHUT_DOWN -> R.drawable.ic_timeline_stopped
    EventCodeType.HARD_ACCELERATION -> R.drawable.ic_timeline_hard_acceleration
    EventCodeType.HARD_CORNERING -> R.drawable.ic_harsh_cornering
    EventCodeType.HARD_BRAKING -> R.drawable.ic_hard_braking
    EventCodeType.GPS_HARD_ACCELERATION -> R.drawable.ic_timeline_hard_acceleration
    EventCodeType.GPS_HARD_DECELERATION -> R.drawable.ic_hard_braking
    EventCodeType.HIGH_SPEED_START -> R.drawable.ic_timeline_speeding
    EventCodeType.HIGH_SPEED -> R.drawable.ic_timeline_speeding
    EventCodeType.IMPACT_DETECTION -> R.drawable.ic_sudden_impact_icon
    else -> R.color.colorTransparent
}

/**
 * Same fallback as the timeline icons: unlisted codes, POSITION among them, resolve to the
 * transparent colour resource.
 */
@DrawableRes
fun getDrawableResourceForPlotReviewHDEventCode(eventCode: EventCodeType) = when (eventCode) {
    EventCodeType.IDLING_START -> R.drawable.ic_idling_gradient
    EventCodeType.START_UP -> R.drawable.ic_idling_gradient
    EventCodeType.IDLING_END -> R.drawable.ic_idling_gradient
    EventCodeType.SHUT_DOWN -> R.drawable.ic_stopped_gradient
    EventCodeType.HARD_BRAKING -> R.drawable.ic_braking_gradient
    EventCodeType.GPS_HARD_DECELERATION -> R.drawable.ic_acceleration_gradient
    EventCodeType.HIGH_SPEED -> R.drawable.ic_speeding_gradient
    EventCodeType.HIGH_SPEED_START -> R.drawable.ic_speeding_gradient
    EventCodeType.HARD_CORNERING -> R.drawable.ic_cornering_gradient
    EventCodeType.HARD_ACCELERATION -> R.drawable.ic_acceleration_gradient
    EventCodeType.GPS_HARD_ACCELERATION -> R.drawable.ic_acceleration_gradient
    EventCodeType.IMPACT_DETECTION -> R.drawable.ic_sudden_impact_with_glowing
    else -> R.color.colorTransparent
}

/**
 * Any direction outside the eight listed values falls through to the transparent colour resource.
 */
@DrawableRes
fun getPlotPreviewIconDrawableResourceForPlotDirection(plot: JourneyPlotTp) = when (plot.vehicleDirection) {
    VehicleDirection.NORTH -> R.drawable.ic_moving_n_gradient
    VehicleDirection.NORTH_EAST -> R.drawable.ic_moving_ne_gradient
    VehicleDirection.EAST -> R.drawable.ic_moving_e_gradient
    VehicleDirection.SOUTH_EAST -> R.drawable.ic_moving_se_gradient
    VehicleDirection.SOUTH -> R.drawable.ic_moving_s_gradient
    VehicleDirection.SOUTH_WEST -> R.drawable.ic_moving_sw_gradient
    VehicleDirection.WEST -> R.drawable.ic_moving_w_gradient
    VehicleDirection.NORTH_WEST -> R.drawable.ic_moving_nw_gradient
    else -> R.color.colorTransparent
}

/**
 * Returns NO_POSITION when the RecyclerView has no layout manager or the snap helper finds no snap
 * view.
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

/**
 * The snap helper is attached before the scroll listener that reads its snap position; calling
 * this twice adds a second listener, so changes would be reported twice.
 */
fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
    onSnapPositionChangeListener: OnSnapPositionChangeListener
) {
    snapHelper.attachToRecyclerView(this)
    val snapOnScrollListener = SnapOnScrollListener(snapHelper, behavior, onSnapPositionChangeListener)
    addOnScrollListener(snapOnScrollListener)
}

/**
 * The padding is 150 dp converted to pixels for the current screen density.
 */
fun zoomIntoLatLngBounds(context: Context, map: GoogleMap, latLngBounds: LatLngBounds) {
    map.animateCamera(CameraUpdateFactory.newLatLngBounds(
            latLngBounds, dpToPx(context, 150)
    ))
}

internal fun computePlotBoundsOnMap(plots: List<JourneyPlotTp>): LatLngBounds? {
    if (plots.none { it.latitude != null && it.longitude != null }) return null

    // LatLngBounds.Builder.build() throws when no point was included, so a list without any plot
    // having both a latitude and a longitude returns null above.
    with(LatLngBounds.Builder()) {
        // map is used only for its side effect of including each complete coordinate; plots
        // missing either value are skipped. For points (1,2), (null,3) and (5,6), the bounds run
        // from (1,2) to (5,6).
        plots.map {
            it.takeIf {
                it.longitude != null && it.latitude != null
            }?.run {
                include(LatLng(latitude!!, longitude!!))
            }
        }
        return build()
    }
}

/**
 * Returns size + 1 dates, because the range 0..size is inclusive. If the truncated plot time is T
 * and size is 3, the result is T-80s, T-70s, T-60s and T-50s, since each step adds 10 seconds
 * before storing.
 */
@Throws(ParseException::class)
internal fun buildTimelineMinuteList(
    plot: JourneyPlotTp,
    timeZone: TimeZone,
    size: Int
): MutableList<Date> {
    val timeLineMinuteList: MutableList<Date> = mutableListOf()
    // The time string is parsed as UTC, and the calendar uses the passed time zone. The 10-second
    // steps stay on the parsed instant.
    val simpleDateFormat = SimpleDateFormat("yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
    // The calendar carries the caller's time zone, so the second steps are added in that zone.
    val calendar = Calendar.getInstance()
    calendar.timeZone = timeZone
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    // parse throws ParseException when timeUtc does not match the pattern, and that exception
    // leaves this function as declared.
    val truncatedSelectedPlotTime = truncateDateToNearest10Seconds(simpleDateFormat.parse(plot.timeUtc), timeZone)
    // Start 90 seconds before the plot and step forward in 10-second increments
    var time = DateUtils.addSeconds(truncatedSelectedPlotTime, -3 * 30)

    (0..size).forEach { _ ->
        calendar.time = time
        // Only the first 10-second step lands 80 seconds before T, not the 90-second starting
        // point itself.
        calendar.add(Calendar.SECOND, 10)
        // Truncating to the second drops any milliseconds, so every entry is on a whole second.
        time = DateUtils.truncate(calendar.time, Calendar.SECOND)
        timeLineMinuteList.add(time)
    }
    return timeLineMinuteList
}

/**
 * Builds a sentence made of the privacy label and a link whose text and URL both come from
 * resources.
 */
fun getHtmlPrivacyText(context: Context): Spanned {
    val vodPrivacyLabel = context.getString(R.string.vod_time_label_privacy)
    val label = context.getString(R.string.vod_time_label_privacy_link)
    val videoFleetResourceHelper = VideoFleetResourceHelper.getInstance(context)
    // The URL string resource id comes from VideoFleetResourceHelper rather than from R, so which
    // URL is used depends on that helper.
    val privacyUrl = context.getString(videoFleetResourceHelper.vodPrivacyUrl)
    val htmlText = "$vodPrivacyLabel <a href=$privacyUrl>$label</a>\n"
    // fromHtml with a flags argument exists only from API level N, so older devices use the
    // deprecated single-argument form.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(htmlText, 1)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(htmlText)
    }
}

/**
 * Private plots always get the privacy icon, whatever their event.
 */
@DrawableRes
internal fun getEventIconResource(plot: JourneyPlotTp): Int = with(plot) {
    if (isPrivate) {
        R.drawable.ic_privacy
    } else {
        when (eventCodeType) {
            EventCodeType.POSITION ->
                if (eventStatus == EventStatus.STOPPED) {
                    getTimelineIconDrawableResourceForEvent(EventCodeType.SHUT_DOWN)
                } else {
                    vehicleDirection.resourceId
                }

            else -> getTimelineIconDrawableResourceForEvent(eventCodeType)
        }
    }
}
