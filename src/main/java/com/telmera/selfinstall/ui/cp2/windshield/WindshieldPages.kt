/*
 * Builds the fixed two-step windshield sequence for a region, where the region's driving side
 * picks the cleaning illustration and only the final step enables Next.
 */
package com.telmera.selfinstall.ui.cp2.windshield

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.util.RegionInfo

internal data class WindshieldPages(private val regionInfo: RegionInfo) {

    private val isRightHandDrive: Boolean = regionInfo.isRightHandDrive()
    /**
     * Positions run 0 and 1 in list order, and the first step keeps Next disabled through the
     * default false.
     */
    val items: List<WindshieldPage> = listOf(
        WindshieldPage(
            description = R.string.windshield_detail_step_1,
            image = if (isRightHandDrive) R.drawable.clean_windshield_rh else R.drawable.clean_windshield,
            position = 0
        ),
        WindshieldPage(
            description = R.string.windshield_detail_step_2,
            image = R.drawable.cp2_sticker_peel,
            nextEnabled = true,
            position = 1
        )
    )
}
