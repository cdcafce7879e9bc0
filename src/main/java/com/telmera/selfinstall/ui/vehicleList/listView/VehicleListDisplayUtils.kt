/*
 * Builds the display strings for a vehicle row and maps strings to view visibility. Each
 * generate*Label function prefixes a resource label to the value and returns an empty string for
 * null, which getViewVisibility turns into GONE.
 */
package com.telmera.selfinstall.ui.vehicleList.listView

import android.content.Context
import android.view.View
import androidx.annotation.IntRange
import androidx.annotation.VisibleForTesting
import com.telmera.selfinstall.R

@VisibleForTesting
internal fun generateIdLabel(id: String?, context: Context): String {
    return id?.let {
        context.getString(R.string.literal_hash) + it
    } ?: ""
}

@VisibleForTesting
internal fun generateVinLabel(vin: String?, context: Context): String {
    return vin?.let {
        context.getString(R.string.vehicle_list_vin_label) + " " + it
    } ?: ""
}

@VisibleForTesting
internal fun generateESNLabel(esn: String?, context: Context): String {
    return esn?.let {
        context.getString(R.string.vehicle_list_esn_label) + " " + it
    } ?: ""
}

@VisibleForTesting
internal fun generateRegLabel(reg: String?, context: Context): String {
    return reg?.let {
        context.getString(R.string.vehicle_list_reg_label) + " " + it
    } ?: ""
}

@VisibleForTesting
internal fun generateYearMakeModelLabel(
    year: Int = 0,
    make: String = "",
    model: String = ""
): String {

    // A year of 0 means no year is shown. Example: 2019, "Ford" and "Focus" give "2019 Ford
    // Focus".
    return if (year == 0) {
        "${stringWithSpace(make)} $model"
    } else {
        "${stringWithSpace(year.toString())}${stringWithSpace(make)}$model"
    }
}

@VisibleForTesting
internal fun stringWithSpace(str: String): String {
    // Blank input, including whitespace only, yields nothing, so a missing part adds no extra
    // space.
    return if (!str.isBlank()) "$str " else ""
}

/**
 * Returns GONE when either value is null or blank, so the separator appears only between two
 * present values; the range spans View.VISIBLE (0) to View.GONE (8).
 */
@IntRange(from = 0, to = 8)
internal fun getSeparatorVisibility(esn: String?, reg: String?): Int {
    return if (esn.isNullOrBlank() || reg.isNullOrBlank()) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

/**
 * Whitespace-only text also counts as blank and hides the view.
 */
internal fun getViewVisibility(viewString: String): Int {
    return if (viewString.isBlank()) View.GONE else View.VISIBLE
}
