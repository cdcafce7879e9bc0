/*
 * Supplies the default string resource IDs for each installation step's link, used by the guide
 * view model when the entry contract is not a pro install. Each getter returns a fixed resource
 * ID, and the text behind it is resolved only where stepUrlRes is read. It matches the reveal
 * implementation getter for getter.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import com.telmera.selfinstall.ui.R

internal class Cp2RfcInstallationLinksImp: Cp2RfcInstallationLinksResource {
    override val connectTheCameraCablesUrl: Int
        get() = R.string.cp2_install_guide_connect_cables_url

    override val iConnectToPowerUrl: Int
        get() = R.string.cp2_install_guide_connect_to_power_url

    override val switchCameraOnUrl: Int
        get() = R.string.cp2_install_guide_switch_camera_on_url

    override val choosePlacementLteUrl: Int
        get() = R.string.cp2_install_guide_choose_placement_url

    override val stickToWindShieldUrl: Int
        get() = R.string.cp2_install_guide_stick_to_wind_shield_url

    override val alignTheCameraUrl: Int
        get() = R.string.cp2_install_guide_align_the_camera_url

    override val tidyAwayWiresLteUrl: Int
            get() = R.string.cp2_install_guide_tidy_away_the_cables_url

    override val pairWithAVehicleUrl: Int
            get() = R.string.cp2_install_guide_pair_with_a_vehicle_url
}
