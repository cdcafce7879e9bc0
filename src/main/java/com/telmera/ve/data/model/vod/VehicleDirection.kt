/*
 * Pairs eight compass headings and an UNKNOWN fallback with map drawables and with pcn strings
 * used for lookup.
 */
package com.telmera.ve.data.model.vod

import androidx.annotation.DrawableRes
import com.telmera.ve.R

enum class VehicleDirection(@DrawableRes val resourceId: Int, val pcn: String) {
    NORTH(R.drawable.ic_map_north, "North"),
    NORTH_EAST(R.drawable.ic_map_north_east, "NorthEast"),
    EAST(R.drawable.ic_map_east, "East"),
    SOUTH_EAST(R.drawable.ic_map_south_east, "SouthEast"),
    SOUTH(R.drawable.ic_map_south, "South"),
    SOUTH_WEST(R.drawable.ic_map_south_west, "SouthWest"),
    WEST(R.drawable.ic_map_west, "West"),
    NORTH_WEST(R.drawable.ic_map_north_west, "NorthWest"),
    UNKNOWN(R.drawable.ic_location_white, "Unknown");
}

/**
 * Compares pcn exactly and case-sensitively, so "north" or any unlisted string gives UNKNOWN
 * rather than failing.
 */
fun getVehicleDirectionForPcn(pcn: String): VehicleDirection {
    return VehicleDirection.entries.find { vehicleDirection -> vehicleDirection.pcn == pcn }
        ?: VehicleDirection.UNKNOWN
}
