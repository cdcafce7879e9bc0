package com.telmera.vzcauth.network.userDiscovery

import com.telmera.vzcauth.data.Location

/**
 * Asks the user discovery service on which platforms and regions a username has an account.
 */
interface IUserDiscoveryProvider {
    /**
     * baseUrl is given on each call, so one provider can serve any environment.
     */
    fun discoverUserPlatformRegionList(baseUrl: String, username: String, callback: DiscoveryCallback)

    interface DiscoveryCallback {
        fun onResponse(locationList: List<Location>)
        fun onFailure()
    }
}
