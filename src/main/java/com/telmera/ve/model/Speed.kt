/*
 * Carries kph and mph as separate integers, zero by default; nothing ties one to the other.
 */
package com.telmera.ve.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Speed(
    @Json(name = "kph")
    var kph: Int = 0,

    @Json(name = "mph")
    var mph: Int = 0

) : Parcelable
