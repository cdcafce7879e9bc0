package com.telmera.selfinstall.ui.cp2.installGuide

import com.telmera.selfinstall.ui.R

/**
 * Builds the fixed, ordered list of the eight install guide steps. Only the links vary, depending
 * on the given links resource.
 */
internal data class Cp2RfcInstallationSteps(
    private val linksResource: Cp2RfcInstallationLinksResource
) {

    /**
     * Built once, when the object is created. Step index runs 0 to 7 and matches the position in
     * the list, so when adding or removing a step, renumber every later index.
     */
    val items: List<Cp2RfcInstallGuideUiStep> = mutableListOf<Cp2RfcInstallGuideUiStep>().apply {

        // imageRes is a plain number, not a drawable id. Steps share values (5, 1, 2), so several
        // steps reuse the same image slot.
        add(
            Cp2RfcInstallGuideUiStep(
                index = 0,
                title = R.string.cp2_install_guide_connect_cables_title,
                body = R.string.cp2_install_guide_connect_cables_subtitle,
                stepUrl = linksResource.connectTheCameraCablesUrl,
                imageRes = 5
            )
        )

        // The title key does not carry the cp2_install_guide_ prefix, unlike the other steps.
        add(
            Cp2RfcInstallGuideUiStep(
                index = 1,
                title = R.string.connect_to_power_title,
                body = R.string.cp2_install_guide_connect_to_power_subtitle,
                stepUrl = linksResource.iConnectToPowerUrl,
                imageRes = 5
            )
        )

        add(
            Cp2RfcInstallGuideUiStep(
                index = 2,
                title = R.string.cp2_install_guide_switch_camera_on_title,
                body = R.string.cp2_install_guide_switch_camera_on_subtitle,
                stepUrl = linksResource.switchCameraOnUrl,
                imageRes = 1
            )
        )

        add(
            Cp2RfcInstallGuideUiStep(
                index = 3,
                title = R.string.cp2_install_guide_choose_placement_title,
                body = R.string.cp2_install_guide_choose_placement_subtitle,
                stepUrl = linksResource.choosePlacementLteUrl,
                imageRes = 1
            )
        )

        add(
            Cp2RfcInstallGuideUiStep(
                index = 4,
                title = R.string.cp2_install_guide_stick_to_wind_shield_title,
                body = R.string.cp2_install_guide_stick_to_wind_shield_subtitle,
                stepUrl = linksResource.stickToWindShieldUrl,
                imageRes = 2
            )
        )

        add(
            Cp2RfcInstallGuideUiStep(
                index = 5,
                title = R.string.cp2_install_guide_align_the_camera_title,
                body = R.string.cp2_install_guide_align_the_camera_subtitle,
                stepUrl = linksResource.alignTheCameraUrl,
                imageRes = 2
            )
        )

        add(
            Cp2RfcInstallGuideUiStep(
                index = 6,
                title = R.string.cp2_install_guide_tidy_away_the_cables_title,
                body = R.string.cp2_install_guide_tidy_away_the_cables_subtitle,
                stepUrl = linksResource.tidyAwayWiresLteUrl,
                imageRes = 2
            )
        )

        // The last step reuses imageRes 5, the same as the first two steps.
        add(
            Cp2RfcInstallGuideUiStep(
                index = 7,
                title = R.string.cp2_install_guide_pair_with_a_vehicle_title,
                body = R.string.cp2_install_guide_pair_with_a_vehicle_subtitle,
                stepUrl = linksResource.pairWithAVehicleUrl,
                imageRes = 5
            )
        )
    }
}
