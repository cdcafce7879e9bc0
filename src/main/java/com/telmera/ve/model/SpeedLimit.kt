/*
 * Same shape as Speed: kph and mph integers, zero by default, stored independently.
 */
package com.telmera.ve.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpeedLimit(
    @Json(name = "kph")
    var kph: Int = 0,

    @Json(name = "mph")
    var mph: Int = 0

) : Parcelable
