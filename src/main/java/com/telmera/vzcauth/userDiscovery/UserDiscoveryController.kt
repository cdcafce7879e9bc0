/*
 * Runs user discovery and keeps its outcome for the later selection screens. discovery stores the
 * environment and asks the provider for the user's locations at that environment's base URL. On
 * response it keeps the supported locations whose API version appears in the reply and whose
 * environment matches. It then works out a single platform if there is one and reports the
 * navigation helper's initial state through the callback. The other methods read locations,
 * platform and environment, so they depend on a completed discovery; environment stays
 * uninitialized until discovery is called.
 */
package com.telmera.vzcauth.userDiscovery

import com.telmera.vzcauth.data.IRegionConfig
import com.telmera.vzcauth.data.Location
import com.telmera.vzcauth.data.UserDiscoveryEnvironment
import com.telmera.vzcauth.data.VZCLocation
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.navigation.NavigationHelper
import com.telmera.vzcauth.network.userDiscovery.IUserDiscoveryProvider

/*
 Handle all the information for proper flow selection: platform, region
 pass to the vzc auth activity the platform id and region_id
 After that in vzc auth activity fetch info for the login
*/
class UserDiscoveryController(
    private val userDiscoveryProvider: IUserDiscoveryProvider,
    private val navigationHelper: NavigationHelper = NavigationHelper
) {

    lateinit var environment: UserDiscoveryEnvironment
    var platform: VZCPlatform? = null
    var locations: List<VZCLocation> = listOf()

    fun discovery(
        username: String,
        supportedLocations: List<VZCLocation>,
        environment: UserDiscoveryEnvironment,
        callback: IUserDiscoveryCallback
    ) {
        this.environment = environment
        userDiscoveryProvider.discoverUserPlatformRegionList(
            environment.baseUrl(),
            username,
            object :
                IUserDiscoveryProvider.DiscoveryCallback {
                override fun onResponse(locationList: List<Location>) {
                    locations = supportedLocations.filter {
                        locationList.contains(it.apiVersion()) && it.environment == environment
                    }
                    platform = tryGetPlatform(locations)
                    // NOT_AVAILABLE falls back to every supported location, from any environment,
                    // so later selection still has choices; the other states keep the filtered
                    // list.
                    when (navigationHelper.getInitialState(locations)) {
                        NavigationHelper.VZCAuthState.PLATFORM_SELECTION -> callback.onMultiplePlatforms()
                        NavigationHelper.VZCAuthState.REGION_SELECTION -> callback.onMultipleRegions()
                        NavigationHelper.VZCAuthState.LOCATION_SELECTED -> callback.onSingleLocation(
                            locations.first()
                        )
                        NavigationHelper.VZCAuthState.NOT_AVAILABLE -> {
                            locations = supportedLocations
                            platform = tryGetPlatform(locations)
                            callback.onNotAvailableLocation()
                        }
                        else -> {
                            // do nothing...
                        }
                    }
                }

                override fun onFailure() {
                    callback.onFailure()
                }
            }
        )
    }

    /**
     * seen.add returns true only the first time an id appears, so platformLocations holds one
     * location per distinct platform. For platform ids [3, 3, 5] the size is 2 and the result is
     * null. For [3, 3] the size is 1 and the first location's platform is returned. An empty list
     * gives null.
     */
    internal fun tryGetPlatform(supportedLocations: List<VZCLocation>): VZCPlatform? {
        // Return a platform only if exactly one platform is referenced in supportedLocations
        // This platform could be associated to various regions

        val seen = hashSetOf<Int>()
        val platformLocations = supportedLocations.filter {
            val platformId = it.platform.id()
            seen.add(platformId)
        }

        return if (platformLocations.size == 1) {
            supportedLocations.first().platform
        } else {
            null
        }
    }

    fun nextStateAfterPlatformSelected(): NavigationHelper.VZCAuthState {
        return navigationHelper.getLastState(locations, platform, environment)
    }

    fun getLocationByPlatform(): VZCLocation? {
        // Matches on both platform and environment; when that platform has several regions, the
        // first in list order is returned.
        return locations.find { it.platform == platform && it.environment == environment }
    }

    fun getLocationByRegionConfig(regionConfig: IRegionConfig): VZCLocation? {
        return locations.find { it.regionConfig == regionConfig }
    }

    fun getRegionsConfig(): List<IRegionConfig> {
        // Gives the region configs for the current platform and environment in the order of
        // locations, which is the order the spinner shows.
        return locations.filter { it.platform == platform && it.environment == environment }.map { it.regionConfig }
    }
}
