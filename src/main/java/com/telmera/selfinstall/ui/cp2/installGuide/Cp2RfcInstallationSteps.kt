/*
 * Builds the fixed, ordered list of eight installation steps shown on the guide screen. Titles and
 * descriptions are the same for every install. Only each step's link resource comes from the
 * injected links resource, so the default and reveal sets produce lists that differ only in
 * stepUrlRes. The view model builds this once for its initial state and reads only items.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import com.telmera.selfinstall.ui.R

/**
 * Because items is declared in the body, the data class's equals, hashCode and toString use only
 * linksResource.
 */
internal data class Cp2RfcInstallationSteps(
    private val linksResource: Cp2RfcInstallationLinksResource
) {

    /**
     * The list is filled once at construction in call order, so each step's position equals its
     * list index, from 0 to 7. Inserting a step means renumbering every later position. Callers
     * see a read-only List, but the object behind it is a MutableList.
     */
    val items: List<Cp2RfcInstallGuideUiStep> = mutableListOf<Cp2RfcInstallGuideUiStep>().apply {

        add(
            Cp2RfcInstallGuideUiStep(
                position = 0,
                titleRes = R.string.cp2_install_guide_connect_cables_title,
                descriptionRes = R.string.cp2_install_guide_connect_cables_subtitle,
                stepUrlRes = linksResource.connectTheCameraCablesUrl,
                duration = 5
            )
        )

        add(
            Cp2RfcInstallGuideUiStep(
                position = 1,
                titleRes = R.string.connect_to_power_title,
                descriptionRes = R.string.cp2_install_guide_connect_to_power_subtitle,
                stepUrlRes = linksResource.iConnectToPowerUrl,
                duration = 5
            )
        )

        // Durations vary per step, 5, 5, 1, 1, 2, 2, 2 and 5 in order, and they are passed through
        // unchanged.
        add(
            Cp2RfcInstallGuideUiStep(
                position = 2,
                titleRes = R.string.cp2_install_guide_switch_camera_on_title,
                descriptionRes = R.string.cp2_install_guide_switch_camera_on_subtitle,
                stepUrlRes = linksResource.switchCameraOnUrl,
                duration = 1
            )
        )

        add(
            Cp2RfcInstallGuideUiStep(
                position = 3,
                titleRes = R.string.cp2_install_guide_choose_placement_title,
                descriptionRes = R.string.cp2_install_guide_choose_placement_subtitle,
                stepUrlRes = linksResource.choosePlacementLteUrl,
                duration = 1
            )
        )

        add(
            Cp2RfcInstallGuideUiStep(
                position = 4,
                titleRes = R.string.cp2_install_guide_stick_to_wind_shield_title,
                descriptionRes = R.string.cp2_install_guide_stick_to_wind_shield_subtitle,
                stepUrlRes = linksResource.stickToWindShieldUrl,
                duration = 2
            )
        )

        add(
            Cp2RfcInstallGuideUiStep(
                position = 5,
                titleRes = R.string.cp2_install_guide_align_the_camera_title,
                descriptionRes = R.string.cp2_install_guide_align_the_camera_subtitle,
                stepUrlRes = linksResource.alignTheCameraUrl,
                duration = 2
            )
        )

        add(
            Cp2RfcInstallGuideUiStep(
                position = 6,
                titleRes = R.string.cp2_install_guide_tidy_away_the_cables_title,
                descriptionRes = R.string.cp2_install_guide_tidy_away_the_cables_subtitle,
                stepUrlRes = linksResource.tidyAwayWiresLteUrl,
                duration = 2
            )
        )

        add(
            Cp2RfcInstallGuideUiStep(
                position = 7,
                titleRes = R.string.cp2_install_guide_pair_with_a_vehicle_title,
                descriptionRes = R.string.cp2_install_guide_pair_with_a_vehicle_subtitle,
                stepUrlRes = linksResource.pairWithAVehicleUrl,
                duration = 5
            )
        )
    }
}
