/*
 * The region View lists IRegionConfig entries and finishes with the chosen ids or an error. Its
 * Presenter handles creation, a region pick and the next button.
 */
package com.telmera.vzcauth.regionSelection

import com.telmera.vzcauth.data.IRegionConfig

interface RegionSelectionContract {
    interface View {
        fun initRegionList(regionList: List<IRegionConfig>)
        fun finishWithResultOk(platformId: Int, regionId: Int)
        fun finishWithResultError()
    }

    interface Presenter {
        fun created()
        fun regionSelected(region: IRegionConfig)
        fun nextButtonClicked()
    }
}
