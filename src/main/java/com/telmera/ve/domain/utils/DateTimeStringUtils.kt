/*
 * Converts between the API's UTC timestamp strings, device-local Dates and Calendars, and display
 * labels, and builds hour-slot maps and week ranges for selection screens. Parsing methods read
 * the UTC text with a formatter set to UTC, because the trailing Z in the patterns is a quoted
 * literal, and then format in the device's default zone. Hour-slot builders filter the fixed
 * TIME_SLOTS map, reading hours with device-zone Calendars. Range builders produce
 * DriverProfileTimeRange values that hold both API and display strings. Many methods catch
 * failures and return an empty string, null or false, while a few let parse errors reach the
 * caller.
 */
package com.telmera.ve.domain.utils

import android.content.Context
import android.util.Log
import com.telmera.ve.R
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRange
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.HOUR
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Calendar.WEEK_OF_YEAR
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.math.abs

object DateTimeStringUtils {

    /**
     * The trailing Z is quoted, so it is matched as text and no offset is read. Any formatter
     * using this pattern must be given the UTC zone, or it treats the time as device-local.
     * CAMERA_API_DATE_STRING_FORMAT describes the same shape with fewer quotes.
     */
    const val STANDARD_API_DATE_STRING_FORMAT = "yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'"
    const val DATE_SELECTION_STRING_FORMAT = "dd MMM yy"
    const val DATE_SELECTION_FULL_YEAR_STRING_FORMAT = "dd MMM yyyy"
    const val SHORT_DATE_SELECTION_FULL_YEAR_STRING_FORMAT = "dd/MM/yyyy"
    const val CAMERA_API_DATE_STRING_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val DAY_DATE_MONTH_STRING_FORMAT = "EEEE, dd MMMM"
    const val PLOTS_TIME_STRING_FORMAT = "hh:mm aa"
    /**
     * X prints the zone offset in hours, and a bare Z when the offset is zero, which is why
     * callers strip the first Z. A device at UTC+2 gets "03:15 PM GMT+02".
     */
    const val TIME_STRING_FORMAT = "hh:mm aa 'GMT'X"
    const val TIME_STRING_FORMAT_WITH_SEC = "hh:mm:ss aa 'GMT'X"
    const val TIME_DATE_STRING_FORMAT = "MMM dd, yyyy hh:mm aa"
    /**
     * This is a pattern, not a zone ID: formatting with it yields only the device offset label,
     * which getDeviceTimezone uses.
     */
    const val GMT_TIME_ZONE = "'GMT'X"
    const val UTC_TIME_ZONE = "UTC"
    const val GRAPH_DISPLAY_TIME_FORMAT = "hh:mm:ss"

    /**
     * Keys are hours of day 0 to 23, and each label spans that hour. This object leaves the two %@
     * placeholders in place, and the filters below keep mapOf's ascending key order.
     */
    val TIME_SLOTS: Map<Int, String> = mapOf(
        0 to "12:00 AM %@ - 01:00 AM %@",
        1 to "01:00 AM %@ - 02:00 AM %@",
        2 to "02:00 AM %@ - 03:00 AM %@",
        3 to "03:00 AM %@ - 04:00 AM %@",
        4 to "04:00 AM %@ - 05:00 AM %@",
        5 to "05:00 AM %@ - 06:00 AM %@",
        6 to "06:00 AM %@ - 07:00 AM %@",
        7 to "07:00 AM %@ - 08:00 AM %@",
        8 to "08:00 AM %@ - 09:00 AM %@",
        9 to "09:00 AM %@ - 10:00 AM %@",
        10 to "10:00 AM %@ - 11:00 AM %@",
        11 to "11:00 AM %@ - 12:00 PM %@",
        12 to "12:00 PM %@ - 01:00 PM %@",
        13 to "01:00 PM %@ - 02:00 PM %@",
        14 to "02:00 PM %@ - 03:00 PM %@",
        15 to "03:00 PM %@ - 04:00 PM %@",
        16 to "04:00 PM %@ - 05:00 PM %@",
        17 to "05:00 PM %@ - 06:00 PM %@",
        18 to "06:00 PM %@ - 07:00 PM %@",
        19 to "07:00 PM %@ - 08:00 PM %@",
        20 to "08:00 PM %@ - 09:00 PM %@",
        21 to "09:00 PM %@ - 10:00 PM %@",
        22 to "10:00 PM %@ - 11:00 PM %@",
        23 to "11:00 PM %@ - 12:00 AM %@",
    )

    /**
     * Returns the local weekday and date of a UTC API timestamp, so an input at 23:30 UTC shows
     * the next day on a device at UTC+2. Any parse failure is logged and yields an empty string.
     */
    fun getDayDateMonthString(inputDate: String): String {
        try {
            val apiSimpleDateFormat = SimpleDateFormat(STANDARD_API_DATE_STRING_FORMAT, Locale.getDefault())
            apiSimpleDateFormat.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
            val date = apiSimpleDateFormat.parse(inputDate)

            val dateFormat = SimpleDateFormat(DAY_DATE_MONTH_STRING_FORMAT, Locale.getDefault())

            dateFormat.timeZone = TimeZone.getDefault()

            return dateFormat.format(date)
        } catch (exception: Exception) {
            Log.d("DateTimeStringUtils", "Cannot format API date sting ${exception.message}")
            return ""
        }
    }

    /**
     * Parses the UTC timestamp and formats its local time with the offset label. Removing the
     * first Z turns a zero offset into plain "GMT". Failures return an empty string.
     */
    fun getLocalTimeStringFromUtcTimeString(inputDate: String, withSeconds: Boolean = false): String {
        try {
            val apiSimpleDateFormat = SimpleDateFormat(STANDARD_API_DATE_STRING_FORMAT, Locale.getDefault())
            apiSimpleDateFormat.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
            val date = apiSimpleDateFormat.parse(inputDate)

            val dateFormat = if (withSeconds) {
                SimpleDateFormat(TIME_STRING_FORMAT_WITH_SEC, Locale.getDefault())
            } else {
                SimpleDateFormat(TIME_STRING_FORMAT, Locale.getDefault())
            }

            dateFormat.timeZone = TimeZone.getDefault()

            return dateFormat.format(date).toString().replaceFirst("Z", "")
        } catch (exception: Exception) {
            exception.printStackTrace()
            return ""
        }
    }

    /**
     * Follows the same flow as getLocalTimeStringFromUtcTimeString, with month, day and year
     * added. This pattern has no offset letter.
     */
    fun getLocalTimeDateStringFromUtcTimeString(inputDate: String): String {
        try {
            val apiSimpleDateFormat = SimpleDateFormat(STANDARD_API_DATE_STRING_FORMAT, Locale.getDefault())
            apiSimpleDateFormat.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
            val date = apiSimpleDateFormat.parse(inputDate)

            val dateFormat = SimpleDateFormat(TIME_DATE_STRING_FORMAT, Locale.getDefault())
            dateFormat.timeZone = TimeZone.getDefault()
            return dateFormat.format(date).toString().replaceFirst("Z", "")
        } catch (exception: Exception) {
            exception.printStackTrace()
            return ""
        }
    }

    /**
     * Formats the calendar's instant in the device default zone, not the calendar's own zone. The
     * default pattern gives a two-digit year.
     */
    fun getDateSelectedString(calendar: Calendar, dateFormat: String = DATE_SELECTION_STRING_FORMAT): String {
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        return simpleDateFormat.format(calendar.time)
    }

    /**
     * The output depends only on the calendar's instant. The copy into a UTC calendar keeps the
     * same millisecond value and the UTC formatter writes it, so 10:00 local at UTC+2 becomes
     * 08:00:00.000Z.
     */
    fun generateUTCTimestampFromLocalCalendar(localCalendar: Calendar): String {
        val sdf = SimpleDateFormat(STANDARD_API_DATE_STRING_FORMAT, Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)

        val utcCalendar = getInstance(TimeZone.getTimeZone(UTC_TIME_ZONE))
        utcCalendar.timeInMillis = localCalendar.timeInMillis
        return sdf.format(utcCalendar.time)
    }

    /**
     * Returns a fixed instant long before any real record, with seconds and milliseconds zeroed.
     * This formatter keeps the device zone, so the text is local wall-clock time followed by the
     * literal Z.
     */
    fun generateTimeStampForThePast(): String {
        val calendar = getInstance()
        calendar.set(2001, 1, 1, 0, 0, 0)
        calendar.clear(MILLISECOND)
        val sdf = SimpleDateFormat(STANDARD_API_DATE_STRING_FORMAT, Locale.getDefault())
        return sdf.format(calendar.time)
    }

    /**
     * Counterpart of generateTimeStampForThePast, for a fixed instant far ahead that ends its day
     * at 23:59:59 in the device zone.
     */
    fun generateTimeStampForTheFuture(): String {
        val calendar = getInstance()
        calendar.set(2102, 1, 1, 23, 59, 59)
        calendar.clear(MILLISECOND)
        val sdf = SimpleDateFormat(STANDARD_API_DATE_STRING_FORMAT, Locale.getDefault())
        return sdf.format(calendar.time)
    }

    /**
     * Unlike most parsers here, this one does not catch: a malformed string throws ParseException
     * to the caller. The returned Calendar is in the device zone but holds the parsed UTC instant.
     */
    fun generateLocalCalendarFromUtcAPIString(apiTimeStampUTC: String): Calendar {
        val sdf = SimpleDateFormat(STANDARD_API_DATE_STRING_FORMAT, Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
        val calendar = getInstance()
        val utcDate = sdf.parse(apiTimeStampUTC)
        calendar.time = utcDate

        return calendar
    }

    /**
     * Turns a day string into midnight UTC in the API pattern. Null input or any parse failure
     * gives null.
     */
    fun convertPreferenceUtcToUtcAPIString(apiTimeStampUTC: String?): String? {
        if (apiTimeStampUTC != null) {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                sdf.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
                val sdf1 = SimpleDateFormat(STANDARD_API_DATE_STRING_FORMAT, Locale.getDefault())
                sdf1.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)

                // parse(String) stops after the day part and ignores any trailing text, so a full
                // API timestamp passed here loses its time of day.
                val utcFormattedTime = sdf.parse(apiTimeStampUTC)
                utcFormattedTime?.let {
                    return sdf1.format(utcFormattedTime)
                } ?: return null
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else {
            return null
        }
        return null
    }

    /**
     * Gives, for example, "GMT+02", or just "GMT" in a zero-offset zone once the Z is removed. The
     * offset is taken for the given date, so it follows daylight saving.
     */
    private fun getDeviceTimezone(date: Date = Date()): String {
        val dateFormat = SimpleDateFormat(GMT_TIME_ZONE, Locale.getDefault()).format(date)
        return dateFormat.replaceFirst("Z", "")
    }

    /**
     * Appends the current device offset in parentheses to the localized subheader, for example "
     * (GMT+02)".
     */
    fun buildAvailableVideoLabel(context: Context): String {
        return context.getString(R.string.vod_select_time_subheader) + " (" + getDeviceTimezone() + ")"
    }

    /**
     * Any index outside 0 to 23 has no entry and throws IllegalStateException.
     */
    fun getHourSlotStringForindex(index: Int): String = TIME_SLOTS[index] ?: throw IllegalStateException("Invalid argument")

    /**
     * Keeps only the TIME_SLOTS entries whose hour appears in hours. Duplicates or out-of-range
     * values add nothing, and the result stays in slot order.
     */
    fun getHourTimeSlotForHourRange(hours: List<Int>): Map<Int, String> =
        TIME_SLOTS.filter { entry ->
            hours.contains(entry.key)
        }

    /**
     * Chooses slots from two conditions. If the selected day is today, the hours are capped at the
     * current hour. If it is the earliest day with video, they start at that earliest hour. Both
     * bounds are inclusive and read in the device zone. For example, earliest 09:40 today and now
     * 14:05 give slots 9 to 14. If the earliest hour is later than the current hour, the map is
     * empty.
     */
    fun buildHourTimeSlotsForSelectedDateAndEarliestTime(
        earliestAvailableVideoTime: Date,
        selectedDay: Date,
    ): Map<Int, String> {
        val earliestAvailableVideoTimeCalendar = Calendar.getInstance()
        earliestAvailableVideoTimeCalendar.time = earliestAvailableVideoTime

        val selectedDayCalendar = Calendar.getInstance()
        selectedDayCalendar.time = selectedDay

        val nowCalendar = Calendar.getInstance()
        nowCalendar.time = Date()

        // This day comparison checks era, year, month and day of year in the device zone.
        return if (isSameDate(Date(), selectedDay, DAY_OF_YEAR)) {
            if (isSameDate(selectedDay, earliestAvailableVideoTime, DAY_OF_YEAR)) {
                //earliest is today
                TIME_SLOTS
                    .filter { (hour, _) ->
                        hour >= earliestAvailableVideoTimeCalendar.get(HOUR_OF_DAY)
                    }
                    .filter { (hour, _) ->
                        hour <= nowCalendar.get(HOUR_OF_DAY)
                    }
            } else {
                //what's available today
                TIME_SLOTS
                    .filter { (hour, _) ->
                        hour >= 0
                    }
                    .filter { (hour, _) ->
                        hour <= nowCalendar.get(HOUR_OF_DAY)
                    }
            }
        } else {
            // Any other selected day, whether before or after the earliest day, gets all 24 slots.
            if (isSameDate(selectedDay, earliestAvailableVideoTime, DAY_OF_YEAR)) {
                //earliest is the selected date
                TIME_SLOTS
                    .filter { (hour, _) ->
                        hour >= earliestAvailableVideoTimeCalendar.get(HOUR_OF_DAY)
                    }
                    .filter { (hour, _) ->
                        hour <= 23
                    }
            } else {
                //whole day
                TIME_SLOTS
                    .filter { (hour, _) ->
                        hour >= 0
                    }
                    .filter { (hour, _) ->
                        hour <= 23
                    }
            }
        }
    }

    //given a date return the hour in 24h slot for example
    fun roundDateTo24hourSlot(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Reads the hour in the device zone and drops the minutes, so 14:59 gives 14.
        return calendar.get(HOUR_OF_DAY)
    }

    /**
     * Counts one snapshot per 10 seconds with both ends included. Dates 60 s apart give 60/10+1 =
     * 7, and 65 s also gives 7 because the division truncates. Equal dates give 1, which the
     * formula would also give.
     */
    fun getExpectedNumberOfSnapshotsForStartAndEndDate(
        startDate: Date,
        endDate: Date,
    ): Int =
        if (startDate == endDate) {
            1
        } else {
            (TimeUnit.SECONDS.convert(
                endDate.time - startDate.time,
                MILLISECONDS
            ) / 10).toInt() + 1
        }

    /**
     * Only the seconds field changes: 12:34:57.350 becomes 12:34:50.350, so the milliseconds are
     * kept.
     */
    fun truncateDateToNearest10Seconds(date: Date, timeZone: TimeZone): Date {
        val calendar = Calendar.getInstance(timeZone)
        calendar.time = date
        val seconds = calendar.get(SECOND)
        calendar.set(SECOND, seconds - (seconds % 10))
        return calendar.time
    }

    /**
     * On equal instants, date1 is returned.
     */
    fun getGreaterOfTwoDateInstances(date1: Date, date2: Date): Date = if (date1 >= date2) date1 else date2

    /**
     * Returns null instead of throwing, both for a null string and for unparseable text. The
     * parser keeps the device zone, and setting the calendar's zone to UTC does not change the
     * returned instant.
     */
    fun getDateForAPIString(
        dateString: String?,
        format: String = STANDARD_API_DATE_STRING_FORMAT,
    ): Date? =
        try {
            val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
            val calendarInstance = Calendar.getInstance()
            calendarInstance.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
            // For a null dateString the let yields null and !! throws, which the catch turns into
            // null.
            calendarInstance.time = dateString?.let { simpleDateFormat.parse(dateString) }!!
            calendarInstance.time
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }

    /**
     * Parses the string as UTC. With no Locale argument the formatter uses the default locale, and
     * a malformed string throws to the caller.
     */
    fun convertUtcToLocalTime(utcTime: String): Date {
        val format = SimpleDateFormat(STANDARD_API_DATE_STRING_FORMAT)
        format.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
        val date = format.parse(utcTime)
        format.timeZone = TimeZone.getDefault()
        val utcDate = format.format(date)
        return format.parse(utcDate)
    }

    /**
     * hh is the 12-hour clock with no AM/PM marker, so 14:05:09 shows as "02:05:09".
     */
    fun getTimeFormattedForGraph(date: Date): String {
        val dateFormat = SimpleDateFormat(GRAPH_DISPLAY_TIME_FORMAT, Locale.getDefault())
        dateFormat.timeZone = TimeZone.getDefault()
        return dateFormat.format(date).toString()
    }

    /**
     * Builds a relative label from the distance between timeUtc and todayUtc. A null or malformed
     * timeUtc yields an empty string.
     */
    fun getTimePassedSinceToday(context: Context, timeUtc: String?, todayUtc: Calendar = Calendar.getInstance(TimeZone.getTimeZone(UTC_TIME_ZONE))): String {
        try {
            val apiSimpleDateFormat = SimpleDateFormat(STANDARD_API_DATE_STRING_FORMAT, Locale.getDefault())
            apiSimpleDateFormat.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
            val date = apiSimpleDateFormat.parse(timeUtc!!)

            // Because the difference is absolute, a time in the future gets the same past-tense
            // label as one equally far back.
            val differenceMillis: Long = abs(todayUtc.time.time - date.time)

            val differenceDays = TimeUnit.MILLISECONDS.toDays(differenceMillis)
            val differenceHours = TimeUnit.MILLISECONDS.toHours(differenceMillis)
            val differenceMinutes = TimeUnit.MILLISECONDS.toMinutes(differenceMillis)
            val differenceSeconds = TimeUnit.MILLISECONDS.toSeconds(differenceMillis)

            when {
                // Each unit is truncated separately. So 90 minutes has differenceHours 1 and takes
                // the hour branch with "1", while 36 hours gives the one-day label.
                differenceSeconds < 60 -> return context.getString(R.string.date_moment_ago)
                differenceMinutes == 1L -> return context.getString(R.string.date_minute_ago, differenceMinutes.toString())
                (differenceMinutes > 1) and (differenceHours < 1) -> return context.getString(R.string.date_minutes_ago, differenceMinutes.toString())
                differenceHours == 1L -> return context.getString(R.string.date_hour_ago, differenceHours.toString())
                (differenceHours > 1) and (differenceDays < 1) -> return context.getString(R.string.date_hours_ago, differenceHours.toString())
                differenceDays == 1L -> return context.getString(R.string.date_day_ago, differenceDays.toString())
                differenceDays > 1 -> return context.getString(R.string.date_days_ago, differenceDays.toString())
                else -> return ""
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            return ""
        }
    }

    /**
     * Builds a range that ends today at 23:59:59 and starts at 00:00 on the first day of the week
     * weeksToRemove-1 weeks back, using the locale's first weekday. The passed Calendar is changed
     * in place, so a caller that supplies its own is left with it moved to that start.
     */
    fun generateTimeRangeFromToday(weeksToRemove: Int, calToday: Calendar = Calendar.getInstance()): DriverProfileTimeRange {
        calToday.set(HOUR_OF_DAY, 23)
        calToday.set(MINUTE, 59)
        calToday.set(SECOND, 59)
        calToday.clear(MILLISECOND)
        val lastDayToInclude = calToday.time

        calToday.set(HOUR_OF_DAY, 0)
        calToday.clear(MINUTE)
        calToday.clear(SECOND)
        calToday.clear(MILLISECOND)
        // Setting DAY_OF_WEEK to the locale's first day moves the calendar to the start of the
        // current week.
        calToday.set(DAY_OF_WEEK, calToday.firstDayOfWeek)
        // A weeksToRemove of 1 keeps this week, and each extra week steps back seven days.
        calToday.add(WEEK_OF_YEAR, -weeksToRemove + 1)
        val firstDayToInclude = calToday.time

        val dateFormat = SimpleDateFormat(SHORT_DATE_SELECTION_FULL_YEAR_STRING_FORMAT, Locale.getDefault())
        val apiFormat = SimpleDateFormat(STANDARD_API_DATE_STRING_FORMAT, Locale.getDefault())
        apiFormat.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
        val differenceMillis: Long = abs(lastDayToInclude.time - firstDayToInclude.time)
        // The last day counts whole (it ends at 23:59:59), so on the week's first day the range
        // still holds weeksToRemove weeks.
        val differenceDays = TimeUnit.MILLISECONDS.toDays(differenceMillis).toInt() + 1
        // totalDays is rounded up to whole weeks. On the week's third day with weeksToRemove 1,
        // the 2 full days plus the +1 give 3, which becomes 7.
        val totalDays =
            if (differenceDays % 7 != 0) {
                (differenceDays / 7 + 1) * 7
            } else {
                differenceDays
            }
        // API strings are in UTC and display strings in the device zone, so a 00:00 start at UTC+2
        // appears as 22:00 of the day before in the API string. The Date arguments are passed end
        // before start.
        return DriverProfileTimeRange(
            apiFormat.format(firstDayToInclude),
            dateFormat.format(firstDayToInclude),
            apiFormat.format(lastDayToInclude),
            dateFormat.format(lastDayToInclude),
            lastDayToInclude,
            firstDayToInclude,
            totalDays
        )
    }

    /**
     * Splits the span into week ranges by walking backwards from endTimeDate, newest first. The
     * first entry ends at endTimeDate's exact time, and later ones at 23:59:59 on the last day of
     * their week. Each starts at 00:00 on its week's first day, so the oldest may start before
     * startTimeDate. A start later than the end yields an empty list.
     */
    fun getWeeksForTimeRange(endTimeDate: Date, startTimeDate: Date): List<DriverProfileTimeRange> {
        val dateFormat = SimpleDateFormat(SHORT_DATE_SELECTION_FULL_YEAR_STRING_FORMAT, Locale.getDefault())
        val apiFormat = SimpleDateFormat(STANDARD_API_DATE_STRING_FORMAT, Locale.getDefault())
        apiFormat.timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)

        val calToday = Calendar.getInstance()
        calToday.time = startTimeDate
        val endOfWeek = Calendar.getInstance()
        endOfWeek.time = endTimeDate
        val resList = mutableListOf<DriverProfileTimeRange>()

        // calToday never moves. The loop runs while the week's end day is on or after
        // startTimeDate's day, compared by year and day of year.
        while (calToday.get(YEAR) < endOfWeek.get(YEAR) || (calToday.get(YEAR) == endOfWeek.get(YEAR) && calToday.get(DAY_OF_YEAR) <= endOfWeek.get(DAY_OF_YEAR))) {
            val startOfWeek = Calendar.getInstance()
            startOfWeek.time = endOfWeek.time
            startOfWeek.set(Calendar.HOUR_OF_DAY, 0)
            startOfWeek.clear(Calendar.MINUTE)
            startOfWeek.clear(Calendar.SECOND)
            startOfWeek.clear(Calendar.MILLISECOND)
            startOfWeek.set(Calendar.DAY_OF_WEEK, endOfWeek.firstDayOfWeek)

            val differenceMillis: Long = abs(endOfWeek.time.time - startOfWeek.time.time)
            var differenceDays = TimeUnit.MILLISECONDS.toDays(differenceMillis).toInt()
            // Counts whole days between this week's start and startTimeDate as an absolute value,
            // so it is positive whether the week starts before or after it.
            val startTimeMillis: Long = abs(startOfWeek.time.time - startTimeDate.time)
            val startTimeDiffDays = TimeUnit.MILLISECONDS.toDays(startTimeMillis).toInt()

            // A full week spans 6 days 23:59:59, which truncates to 6 and rounds up to 7. A
            // partial first week ending on its third day gives 2, which also becomes 7. An end
            // exactly at the week's first 00:00 gives 0 and stays 0.
            if (differenceDays % 7 != 0) {
                differenceDays = (differenceDays / 7 + 1) * 7
            }
            resList.add(
                DriverProfileTimeRange(
                    apiFormat.format(startOfWeek.time),
                    dateFormat.format(startOfWeek.time),
                    apiFormat.format(endOfWeek.time),
                    dateFormat.format(endOfWeek.time),
                    endOfWeek.time,
                    startOfWeek.time,
                    differenceDays,
                    startTimeDiffDays
                )
            )

            // Moves the end to the last second of the previous week's last day, so the next pass
            // builds the week before.
            endOfWeek.time = startOfWeek.time
            endOfWeek.add(DAY_OF_YEAR, -1)
            endOfWeek.set(Calendar.HOUR_OF_DAY, 23)
            endOfWeek.set(Calendar.MINUTE, 59)
            endOfWeek.set(Calendar.SECOND, 59)
            endOfWeek.clear(Calendar.MILLISECOND)
        }

        return resList
    }

    /**
     * Parses the day string in the device zone, so it stands for local midnight. The same-day
     * checks make both bounds inclusive, even when startTimeDate falls later that day. A null or
     * unparseable result gives false.
     */
    fun isDateInsideInterval(date: String, startTimeDate: Date, endTimeDate: Date, dateFormat: String = "yyyy-MM-dd"): Boolean {
        try {
            val slotFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
            val start: Date? = slotFormat.parse(date)
            return (start!!.after(startTimeDate) && start.before(endTimeDate)) || isSameDate(start, startTimeDate, DAY_OF_YEAR) || isSameDate(start, endTimeDate, DAY_OF_YEAR)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * By default the end shows only the day, so a range that crosses months still names only the
     * start month.
     */
    fun getIntervalTextFormatted(startTimeDate: Date, endTimeDate: Date, startFormat: String = "MMM dd", endFormat: String = "dd"): String {
        val startTimeFormat = SimpleDateFormat(startFormat, Locale.getDefault())
        val endTimeFormat = SimpleDateFormat(endFormat, Locale.getDefault())
        return "${startTimeFormat.format(startTimeDate)}-${endTimeFormat.format(endTimeDate)}"
    }

    /**
     * Subtracts days*24 hours from the passed Calendar, which is changed in place. Across a
     * daylight-saving change the local clock time shifts by an hour, and a negative days moves
     * forward.
     */
    fun todayDateMinusXDays(days: Int, todayCalendar: Calendar = Calendar.getInstance()): Date {
        todayCalendar.add(HOUR, days * -24)
        return todayCalendar.time
    }

    /**
     * Wraps the instant in a new device-zone Calendar.
     */
    fun Date.toCalendar(): Calendar = getInstance().also { it.time = this }

    /**
     * Leaves date unchanged and returns a new Date moved by amount in the given Calendar field,
     * computed in the device zone.
     */
    fun copyAndAdd(date: Date, calendarField: Int, amount: Int) = getInstance()
        .also {
            it.time = date
            it.add(calendarField, amount)
        }.time

    /**
     * Both Dates are read as device-zone Calendars before comparing.
     */
    fun isSameDate(date1: Date, date2: Date, checkTill: Int? = null): Boolean =
        isSameDate(date1.toCalendar(), date2.toCalendar(), checkTill)

    // Compares the calendars down to the field given by checkTill; without a known field the exact instants are compared.
    fun isSameDate(cal1: Calendar, cal2: Calendar, checkTill: Int? = null): Boolean {
        // Each level includes the coarser ones, so a DAY_OF_YEAR match also requires the same era,
        // year and month. Fields are read in each calendar's own zone, so calendars in different
        // zones compare their wall-clock fields.
        val isSameEraAndYear = cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
        val isSameEraAndMonth = isSameEraAndYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
        val isSameEraAndYearAndDayOfYear = isSameEraAndMonth && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
        val isSameEraAndYearAndDayOfYearAndHourOfDay = isSameEraAndYearAndDayOfYear && (cal1.get(Calendar.HOUR_OF_DAY) == cal2.get(Calendar.HOUR_OF_DAY))
        val isSameEraAndYearAndDayOfYearAndHourOfDayAndMinute = isSameEraAndYearAndDayOfYearAndHourOfDay && (cal1.get(MINUTE) == cal2.get(MINUTE))
        val isSameEraAndYearAndDayOfYearAndHourOfDayAndMinuteAndSecond = isSameEraAndYearAndDayOfYearAndHourOfDayAndMinute && (cal1.get(SECOND) == cal2.get(SECOND))

        // HOUR is treated as HOUR_OF_DAY. Fields not listed, such as DAY_OF_MONTH or WEEK_OF_YEAR,
        // fall through to comparing exact instants.
        return when (checkTill) {
            Calendar.YEAR -> isSameEraAndYear
            Calendar.MONTH -> isSameEraAndMonth
            Calendar.DAY_OF_YEAR -> isSameEraAndYearAndDayOfYear
            Calendar.HOUR_OF_DAY, Calendar.HOUR -> isSameEraAndYearAndDayOfYearAndHourOfDay
            Calendar.MINUTE -> isSameEraAndYearAndDayOfYearAndHourOfDayAndMinute
            Calendar.SECOND -> isSameEraAndYearAndDayOfYearAndHourOfDayAndMinuteAndSecond
            else -> cal1.time.time == cal2.time.time
        }
    }
}
