/*
 * Chooses which step of the location picker to show from a list of VZC locations. getInitialState
 * looks at the whole list: an empty list gives NOT_AVAILABLE, more than one platform asks for
 * platform selection, otherwise more than one region asks for region selection, else one location
 * counts as selected. getLastState repeats the region check after a platform is chosen, restricted
 * to locations matching that platform and environment.
 */
package com.telmera.vzcauth.navigation

import com.telmera.vzcauth.data.UserDiscoveryEnvironment
import com.telmera.vzcauth.data.VZCLocation
import com.telmera.vzcauth.data.VZCPlatform

object NavigationHelper {

    enum class VZCAuthState {
        PLATFORM_SELECTION,
        REGION_SELECTION,
        LOCATION_SELECTED,
        NOT_AVAILABLE
    }

    fun getInitialState(vzcLocationList: List<VZCLocation>): VZCAuthState {
        if (vzcLocationList.isEmpty()) {
           return VZCAuthState.NOT_AVAILABLE
        } else {
            // Platform count is checked before region count, so two platforms with three regions
            // yield PLATFORM_SELECTION.
            val isMultiplatform = vzcLocationList.distinctBy{it.platform}.size > 1
            val isMultiregion = vzcLocationList.distinctBy { it.region }.size > 1
            return when {
                isMultiplatform -> VZCAuthState.PLATFORM_SELECTION
                isMultiregion -> VZCAuthState.REGION_SELECTION
                else -> VZCAuthState.LOCATION_SELECTED
            }
        }
    }

    /**
     * A null selectedPlatform falls to the run branch and yields NOT_AVAILABLE.
     */
    fun getLastState(vzcLocationList: List<VZCLocation>, selectedPlatform: VZCPlatform?, selectedEnvironment: UserDiscoveryEnvironment): VZCAuthState {
        return selectedPlatform?.let {
            val evnLocation = vzcLocationList.filter { location ->
                location.platform == selectedPlatform && location.environment == selectedEnvironment
            }
            val isMultiregion = evnLocation.distinctBy { it.region }.size > 1
            if (isMultiregion && evnLocation.isNotEmpty())
                VZCAuthState.REGION_SELECTION
            else if (evnLocation.isNotEmpty()) {
                VZCAuthState.LOCATION_SELECTED
            } else {
                // No location matches both the chosen platform and the environment.
                VZCAuthState.NOT_AVAILABLE
            }
        } ?: run {
            VZCAuthState.NOT_AVAILABLE
        }
    }
}
