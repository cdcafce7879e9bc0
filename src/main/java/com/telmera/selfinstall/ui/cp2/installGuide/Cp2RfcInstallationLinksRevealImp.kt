/*
 * Supplies the reveal variants of the installation step link resource IDs, chosen by the guide
 * view model when the entry contract reports a pro install. It mirrors the default implementation
 * getter for getter, so all eight steps keep their titles and order and only the linked pages
 * differ.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import com.telmera.selfinstall.ui.R

internal class Cp2RfcInstallationLinksRevealImp: Cp2RfcInstallationLinksResource {
    override val connectTheCameraCablesUrl: Int
        get() = R.string.cp2_install_guide_connect_cables_reveal_url

    override val iConnectToPowerUrl: Int
        get() = R.string.cp2_install_guide_connect_to_power_reveal_url

    override val switchCameraOnUrl: Int
        get() = R.string.cp2_install_guide_switch_camera_on_reveal_url

    override val choosePlacementLteUrl: Int
        get() = R.string.cp2_install_guide_choose_placement_reveal_url

    override val stickToWindShieldUrl: Int
        get() = R.string.cp2_install_guide_stick_to_wind_shield_reveal_url

    override val alignTheCameraUrl: Int
        get() = R.string.cp2_install_guide_align_the_camera_reveal_url

    override val tidyAwayWiresLteUrl: Int
        get() = R.string.cp2_install_guide_tidy_away_the_cables_reveal_url

    override val pairWithAVehicleUrl: Int
        get() = R.string.cp2_install_guide_pair_with_a_vehicle_reveal_url
}
