/*
 * Holds the two fields makeDFCAssignment sends; Moshi writes them under the names shown, and
 * Parcelize lets instances travel in Android bundles.
 */
package com.telmera.selfinstall.network.assignment

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class DFCAssignmentRequest(
    @Json(name = "controlUnitId") var controlUnitId: Int,
    @Json(name = "serialNumber") var serialNumber: String
) : Parcelable
