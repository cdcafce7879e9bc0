package com.telmera.vzcauth.userDiscovery

import com.telmera.vzcauth.data.VZCLocation

/**
 * Where user discovery leads: one location, a choice of platform or region, none, or a failed call.
 */
interface IUserDiscoveryCallback {
    fun onSingleLocation(location: VZCLocation)
    fun onMultiplePlatforms()
    fun onMultipleRegions()
    fun onNotAvailableLocation()
    /**
     * A failed call; onNotAvailableLocation is a successful answer that found no location.
     */
    fun onFailure()
}
