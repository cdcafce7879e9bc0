/*
 * Pairs each compass direction with a map drawable and the pcn text used to look it up, with
 * UNKNOWN as the fallback.
 */
package com.telmera.ve.model.vod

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
    UNKNOWN(R.drawable.ic_location_white, "Unknown")
}

/**
 * Matches pcn exactly and case-sensitively against each direction's text. Any other value, for
 * example "north" or "N", gives UNKNOWN, and "Unknown" itself also reaches UNKNOWN through the
 * else branch.
 */
fun getVehicleDirectionForPcn(pcn: String): VehicleDirection =
    when(pcn) {
        VehicleDirection.NORTH.pcn -> { VehicleDirection.NORTH }
        VehicleDirection.NORTH_EAST.pcn -> VehicleDirection.NORTH_EAST
        VehicleDirection.EAST.pcn -> VehicleDirection.EAST
        VehicleDirection.SOUTH_EAST.pcn -> VehicleDirection.SOUTH_EAST
        VehicleDirection.SOUTH.pcn -> VehicleDirection.SOUTH
        VehicleDirection.SOUTH_WEST.pcn -> VehicleDirection.SOUTH_WEST
        VehicleDirection.WEST.pcn -> VehicleDirection.WEST
        VehicleDirection.NORTH_WEST.pcn -> VehicleDirection.NORTH_WEST
        else -> VehicleDirection.UNKNOWN
    }
