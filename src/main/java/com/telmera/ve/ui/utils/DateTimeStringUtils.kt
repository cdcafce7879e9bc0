/*
 * Converts second-precision timestamp strings to and from Date and Calendar values, and formats
 * instants as labels in the device's zone and locale. It also builds hour-slot maps for picking a
 * time, counts snapshots expected at a 10-second spacing, and compares or truncates instants. A
 * new SimpleDateFormat is made inside each call, so no formatter is shared between calls; the only
 * shared data are the pattern constants and TIME_SLOTS. The label functions catch failures and
 * return an empty string, while the parsing helpers marked @Throws pass a ParseException to the
 * caller.
 */
package com.telmera.ve.ui.utils

import android.content.Context
import android.os.Build
import com.telmera.ve.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.sign
import org.apache.commons.lang3.time.DateUtils
import timber.log.Timber

/*
An utility class for:
1. Date to string formatting
2. Dates to Date instances or format transformations
 */

const val DISPLAY_TIME_ONLY_FORMAT = "HH:mm"
const val UTC_TIME_ZONE = "UTC"
/**
 * A quoted GMT followed by a one-letter ISO offset, so a UTC+1 zone prints GMT+01 and a zero
 * offset prints GMTZ; callers strip the first Z to leave plain GMT.
 */
const val GMT_TIME_ZONE = "'GMT'X"
const val GMT_TIME_ZONE_OLD = "'GMT'"
const val TIME_STRING_FORMAT = "HH:mm $GMT_TIME_ZONE"
const val TIME_STRING_FORMAT_OLD = "HH:mm"
const val TIMELINE_DISPLAY_TIME_FORMAT = "HH:mm:ss"
/**
 * The %@ is not a pattern letter, so SimpleDateFormat copies it as text and
 * buildEarliestLabelString later replaces it with the zone label.
 */
const val FULL_DISPLAY_DATE_TIMEZONE_FORMAT = "HH:mm (%@) MMMM dd"
const val DAY_DATE_MONTH_STRING_FORMAT = "EEEE, dd MMMM"
/**
 * The trailing Z is a quoted literal rather than an offset, so the parser takes its zone from
 * sdf.timeZone.
 */
const val PLOTS_DATE_STRING_FORMAT = "yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'"
const val API_DATE_STRING_FORMAT = "yyyy'-'MM'-'dd'T'HH':'mm':'ss"
const val CAMERA_API_DATE_STRING_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
const val DATE_SELECTION_STRING_FORMAT = "dd MMM yy"
const val DATE_SELECTION_FULL_YEAR_STRING_FORMAT = "dd MMM yyyy"
const val SHORT_DATE_SELECTION_FULL_YEAR_STRING_FORMAT = "dd/MM/yyyy"
const val DATA_RETENTION_DATE_FORMAT = "yyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"

// Keys represent Hour
val TIME_SLOTS = mapOf(
    Pair(0, "00:00 %@ - 01:00 %@"),
    Pair(1, "01:00 %@ - 02:00 %@"),
    Pair(2, "02:00 %@ - 03:00 %@"),
    Pair(3, "03:00 %@ - 04:00 %@"),
    Pair(4, "04:00 %@ - 05:00 %@"),
    Pair(5, "05:00 %@ - 06:00 %@"),
    Pair(6, "06:00 %@ - 07:00 %@"),
    Pair(7, "07:00 %@ - 08:00 %@"),
    Pair(8, "08:00 %@ - 09:00 %@"),
    Pair(9, "09:00 %@ - 10:00 %@"),
    Pair(10, "10:00 %@ - 11:00 %@"),
    Pair(11, "11:00 %@ - 12:00 %@"),
    Pair(12, "12:00 %@ - 13:00 %@"),
    Pair(13, "13:00 %@ - 14:00 %@"),
    Pair(14, "14:00 %@ - 15:00 %@"),
    Pair(15, "15:00 %@ - 16:00 %@"),
    Pair(16, "16:00 %@ - 17:00 %@"),
    Pair(17, "17:00 %@ - 18:00 %@"),
    Pair(18, "18:00 %@ - 19:00 %@"),
    Pair(19, "19:00 %@ - 20:00 %@"),
    Pair(20, "20:00 %@ - 21:00 %@"),
    Pair(21, "21:00 %@ - 22:00 %@"),
    Pair(22, "22:00 %@ - 23:00 %@"),
    Pair(23, "23:00 %@ - 24:00 %@")
)

/**
 * Reads the input as UTC and shows the same instant in the device zone, so the weekday and day may
 * differ from the UTC ones near midnight; a parse failure is logged and gives an empty string.
 */
fun getDayDateMonthString(inputDate: String): String {
    var returnString = ""
    try {
        // Parse as UTC
        val inputDateFormat = SimpleDateFormat(API_DATE_STRING_FORMAT, Locale.getDefault())
        inputDateFormat.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
        val parsedDate = inputDateFormat.parse(inputDate)

        // Display in local Time zone
        val format = SimpleDateFormat(DAY_DATE_MONTH_STRING_FORMAT, Locale.getDefault())
        format.timeZone = TimeZone.getDefault()
        returnString = format.format(parsedDate)
    } catch (e: Exception) {
        Timber.d("Cannot format API date sting " + e.message)
    }
    return returnString
}

/**
 * Returns a String value with the time in local time.
 */
fun getTimeStringForList(inputDate: String): String {
    // A UTC time of 14:10:00 on a device at UTC+1 becomes 15:10 GMT+01; on a device at UTC the X
    // offset prints Z, which replaceFirst removes to give 14:10 GMT.
    var returnString = ""
    try {
        val inputDateFormat = SimpleDateFormat(API_DATE_STRING_FORMAT, Locale.getDefault())
        inputDateFormat.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
        val parsedDate = inputDateFormat.parse(inputDate)

        val format = SimpleDateFormat(TIME_STRING_FORMAT, Locale.getDefault())
        format.timeZone = TimeZone.getDefault()
        returnString = format.format(parsedDate).toString().replaceFirst("Z", "")
    } catch (e: Exception) {
        Timber.d("Cannot format API date sting " + e.message)
    }
    return returnString
}

/**
 * Returns a String in format: 15:10 GMT+01
 */
fun getLocalTimeStringFromUtcTimeString(inputDate: String): String {
    // Same conversion and Z removal as getTimeStringForList, but a failure prints the stack trace
    // instead of logging, and the result is still an empty string.
    var returnString = ""
    try {
        val inputDateFormat = SimpleDateFormat(API_DATE_STRING_FORMAT, Locale.getDefault())
        inputDateFormat.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
        val parsedDate = inputDateFormat.parse(inputDate)

        val format = SimpleDateFormat(TIME_STRING_FORMAT, Locale.getDefault())
        format.timeZone = TimeZone.getDefault()
        returnString = format.format(parsedDate).toString().replaceFirst("Z", "")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return returnString
}

/**
 * Formats in the device's default zone and locale; the default pattern gives a two-digit year.
 */
fun getDateSelectedString(calendar: Calendar, dateFormat: String = DATE_SELECTION_STRING_FORMAT): String {
    return SimpleDateFormat(dateFormat, Locale.getDefault()).format(calendar.time)
}

/**
 * Changes the caller's calendar in place: hour, minute and second become zero, milliseconds are
 * left as they are, and the pattern does not print them. The result is rendered in the device zone
 * with no zone suffix.
 */
fun generateTimestampForStartOfDay(calendar: Calendar): String {
    val dateFormat = SimpleDateFormat(API_DATE_STRING_FORMAT, Locale.getDefault())
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    return dateFormat.format(calendar.time)
}

/**
 * Also changes the caller's calendar in place, setting it to 23:59:59 of its current day before
 * formatting it without a zone suffix.
 */
fun generateTimeStampForEndOfDay(calendar: Calendar): String {
    val dateFormat = SimpleDateFormat(API_DATE_STRING_FORMAT, Locale.getDefault())
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    return dateFormat.format(calendar.time)
}

/**
 * Fixed far-off bounds for open-ended ranges; the current milliseconds stay on the calendar but
 * are not printed.
 */
fun generateTimeStampForThePast(): String {
    val calendar = Calendar.getInstance()
    calendar.set(
        2001, Calendar.FEBRUARY, 1, 23, 59, 59
    )
    return SimpleDateFormat(API_DATE_STRING_FORMAT, Locale.getDefault())
        .format(calendar.time)
}

fun generateTimeStampForTheFuture(): String {
    val calendar = Calendar.getInstance()
    calendar.set(
        2102, Calendar.FEBRUARY, 1, 23, 59, 59
    )
    return SimpleDateFormat(API_DATE_STRING_FORMAT, Locale.getDefault())
        .format(calendar.time)
}

/**
 * Parses in the device zone and locale; input that does not match throws ParseException.
 */
@Throws(ParseException::class)
fun getDateForDateStringAndFormat(dateString: String, dateFormat: String): Date {
    val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
    return sdf.parse(dateString)
}

/**
 * The string is read in the device zone, not UTC, and a ParseException is not caught here.
 */
fun generateCalendar(apiTimeStamp: String): Calendar {
    val dateFormat = SimpleDateFormat(API_DATE_STRING_FORMAT, Locale.getDefault())
    val calendarInstance = Calendar.getInstance()
    calendarInstance.time = dateFormat.parse(apiTimeStamp)
    return calendarInstance
}

/**
 * A null date gives an empty string. The time is formatted first (for example 14:05 (%@) followed
 * by the month and day), inserted into the resource string, and then the first %@ in the result is
 * replaced with the current device offset label.
 */
fun buildEarliestLabelString(context: Context, date: Date?): String {
    if (date == null) {
        return ""
    }
    try {
        val format = SimpleDateFormat(FULL_DISPLAY_DATE_TIMEZONE_FORMAT, Locale.getDefault())
        format.timeZone = TimeZone.getDefault()
        val timeStampString = format.format(date)
        return String.format(
            context.getString(R.string.vod_earliest_date_string),
            timeStampString
        )
            .replaceFirst("%@", getDeviceTimezone())
    } catch (e: Exception) {
        Timber.d("Cannot build Earliest String date sting " + e.message)
    }
    return ""
}

/**
 * From API 24 (N) the X offset is added, giving labels such as GMT+01 or GMT; below that only the
 * literal GMT is printed.
 */
private fun getDeviceTimezone(date: Date = Date()): String {
    val dateFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        SimpleDateFormat(GMT_TIME_ZONE, Locale.getDefault())
    } else {
        SimpleDateFormat(GMT_TIME_ZONE_OLD, Locale.getDefault())
    }
    return dateFormat.format(date)
        .replaceFirst("Z", "")
}

/**
 * Appends the zone label in parentheses, for example (GMT+01).
 */
fun buildAvailableVideoLabel(context: Context): String {
    return context.getString(R.string.vod_select_time_subheader) + " (${getDeviceTimezone()})"
}

/**
 * Returns the slot text with its %@ markers left in place; an index outside 0..23 throws
 * IllegalStateException through error().
 */
fun getHourSlotStringForindex(index: Int): String {
    return TIME_SLOTS[index] ?: error("Invalid argument")
}

/**
 * Keeps TIME_SLOTS order and ignores hours that have no slot, so duplicates or values outside
 * 0..23 have no effect.
 */
fun getHourTimeSlotForHourRange(hours: List<Int>): Map<Int, String> {
    return TIME_SLOTS.filterKeys { hours.contains(it) }
}

/**
 * This method currently returns the following:
 * 1. 24hr slots for each hour for the given date:
 *    e.g a date time of 7am will return 0..7
 * 2. You can select any time over a range of 24 hourly time slots for any past date.
 * 3. This also takes into consideration of the date of the earliest time. If for example the date
 * selected is the same as the one for the `earliest time`, then you will get adjacent hour slots
 * starting form the earliest date hour to the current one. E.g if earliest time set for 7am today,
 * return slots 7..8 if current time is 8am.
 */
fun buildHourTimeSlotsForSelectedDateAndEarliestTime(
    earliestAvailableVideoTime: Date,
    selectedDay: Date
): Map<Int, String> {
    // Inside with, a bare get reads the receiver calendar, which holds the earliest available
    // time. If the earliest time is 07:20 today and it is now 09:45, today gives keys 7..9. A past
    // day equal to the earliest day gives 7..23. Any other past day gives 0..23, and today without
    // the earliest day gives 0..9.
    return with(Calendar.getInstance()) {
        time = earliestAvailableVideoTime
        //selectedDate
        Calendar.getInstance().time = selectedDay
        //currentTime
        val currentTime = Calendar.getInstance()
        currentTime.time = Date()

        if (DateUtils.isSameDay(Date(), selectedDay)) {
            if (DateUtils.isSameDay(selectedDay, earliestAvailableVideoTime)) {
                TIME_SLOTS.filter {
                    it.key >= get(Calendar.HOUR_OF_DAY)
                }.filter {
                    it.key <= currentTime.get(Calendar.HOUR_OF_DAY)
                }
            } else {
                TIME_SLOTS.filter {
                    it.key >= 0 // selectedDate
                }.filter {
                    it.key <= currentTime.get(Calendar.HOUR_OF_DAY)
                }
            }
        } else {
            if (DateUtils.isSameDay(selectedDay, earliestAvailableVideoTime)) {
                TIME_SLOTS.filter {
                    it.key >= get(Calendar.HOUR_OF_DAY)
                }
                    .filter {
                        it.key <= 23 // nextHours
                    }
            } else {
                TIME_SLOTS.filter {
                    it.key >= 0 // selectedDate
                }.filter {
                    it.key <= 23
                }
            }
        }
    }
}

/**
 * Truncates to the hour and returns the hour of day in the device zone, so 14:45 gives 14.
 */
fun roundDateTo24hourSlot(date: Date): Int {
    return Calendar.getInstance().apply { time = date }
        .let { DateUtils.truncate(it, Calendar.HOUR) }
        .get(Calendar.HOUR_OF_DAY)
}

// Calculate number of snapshots expected between 2 timestamps
fun getExpectedNumberOfSnapshotsForStartAndEndDate(startDate: Date, endDate: Date): Int {
    // To make sure that various ranges such as 0:00:01 to 0:00:15 doesn't
    // return 0 as TimeUnit.SECONDS.convert rounds it down.
    if (startDate == endDate) return 1
    // One snapshot per 10 seconds plus one for the start. For example, 65 seconds apart gives 65 /
    // 10 = 6, plus 1 is 7. Milliseconds are dropped before the integer division, so both divisions
    // round down.
    return 1 + TimeUnit.SECONDS.convert(
        endDate.time - startDate.time,
        TimeUnit.MILLISECONDS
    ).div(10).toInt()
}

// Checks if two dates are the same up to the second.
fun isSameTruncatedDate(date1: Date?, date2: Date?): Boolean {
    // A null on either side counts as different, even when both are null.
    if (date1 == null || date2 == null) return false
    // Truncate to the nearest second
    val truncatedDate1 = DateUtils.truncate(date1, Calendar.SECOND)
    val truncatedDate2 = DateUtils.truncate(date2, Calendar.SECOND)

    return DateUtils.isSameInstant(truncatedDate1, truncatedDate2)
}

/**
 * Rounds the seconds down to a multiple of 10, so 12:34:57.250 becomes 12:34:50.250; the
 * milliseconds are kept.
 */
fun truncateDateToNearest10Seconds(date: Date, timeZone: TimeZone): Date {
    val calendar = Calendar.getInstance(timeZone).apply { time = date }
    val second = calendar.get(Calendar.SECOND)
    calendar.set(Calendar.SECOND, second - second % 10)
    return calendar.time
}

/**
 * Both strings are read as UTC, and the winning input string is returned unchanged. On a tie the
 * first string wins, and a string that cannot be parsed throws ParseException.
 */
@Throws(ParseException::class)
fun getGreaterOfTwoDateUtcStrings(date1UtcString: String, date2UtcString: String): String {
    val format = SimpleDateFormat(API_DATE_STRING_FORMAT, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
    }

    return when (format.parse(date1UtcString).compareTo(format.parse(date2UtcString)).sign) {
        0, 1 -> date1UtcString
        else -> date2UtcString
    }
}

/**
 * On a tie the first argument is returned.
 */
fun getGreaterOfTwoDateInstances(date1: Date, date2: Date): Date {
    return when (date1.compareTo(date2).sign) {
        0, 1 -> date1
        else -> date2
    }
}

/**
 * The returned instant comes from inputDateFormat, which parses in the device zone; the UTC zone
 * set on the calendar changes its fields but not its time.
 */
@Throws(ParseException::class)
fun getDateForAPIString(dateString: String): Date {
    val inputDateFormat = SimpleDateFormat(API_DATE_STRING_FORMAT, Locale.getDefault())
    return Calendar.getInstance().apply {
        this.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
    }.apply {
        time = inputDateFormat.parse(dateString)
    }.time
}

/**
 * Gets a [PLOTS_DATE_STRING_FORMAT] UTC string and returns a Date instance in local time.
 */
fun convertUtcToLocalTime(utcTime: String): Date {
    // No locale is given, so the device default is used. UTC is set before the first parse because
    // the pattern's Z is literal text. The date is then formatted and parsed again in the device
    // zone.
    val sdf = SimpleDateFormat(PLOTS_DATE_STRING_FORMAT)
    sdf.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
    val utcDate = sdf.parse(utcTime)
    sdf.timeZone = TimeZone.getDefault()
    return sdf.parse(sdf.format(utcDate))
}

/**
 * The raw offset is the standard offset of the device zone, without daylight saving, and it does
 * not depend on the date passed; for example, a UTC+1 zone gives 3600000.
 */
fun getTimeOffsetFromUtcDate(utcDate: Date): Int {
    val cal: Calendar = GregorianCalendar()
    cal.time = utcDate
    // Offset in milliseconds
    return cal.timeZone.rawOffset
}

/**
 * Formats in the device zone, showing seconds, for example 15:10:20.
 */
fun getTimeFormattedForGraph(date: Date): String {
    return SimpleDateFormat(TIMELINE_DISPLAY_TIME_FORMAT, Locale.getDefault())
        .apply { timeZone = TimeZone.getDefault() }
        .format(date)
}
