/*
 * Remembers the region chosen in the view and, on Next, turns it into a location through
 * UserDiscoveryController. regionSelected must run before nextButtonClicked, because regionConfig
 * is lateinit.
 */
package com.telmera.vzcauth.regionSelection

import com.telmera.vzcauth.data.IRegionConfig
import com.telmera.vzcauth.userDiscovery.UserDiscoveryController

class RegionSelectionPresenter(
    private val view: RegionSelectionContract.View,
    private val userDiscoveryController: UserDiscoveryController
) : RegionSelectionContract.Presenter {

    private lateinit var regionConfig: IRegionConfig

    override fun created() {
        val regionConfigs = userDiscoveryController.getRegionsConfig()
        view.initRegionList(regionConfigs)
    }

    override fun regionSelected(region: IRegionConfig) {
        regionConfig = region
    }

    override fun nextButtonClicked() {
        // A null result means no stored location has this region config, and the screen ends with
        // the error result.
        val location = userDiscoveryController.getLocationByRegionConfig(regionConfig)
        if (location != null) {
            view.finishWithResultOk(location.platform.id(), location.region.id())
        } else {
            view.finishWithResultError()
        }
    }
}
