/*
 * Declares one method that hands callers a ready SimpleDateFormat instance.
 */
package com.telmera.ve.format

import java.text.SimpleDateFormat

interface IDateFormatHelperApi {
    fun getDateFormatApiWithUtcTimeZone(): SimpleDateFormat
}
