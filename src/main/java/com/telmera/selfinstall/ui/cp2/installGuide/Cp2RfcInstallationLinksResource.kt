/*
 * Gives one string resource ID per installation step link, so the step list can use either the
 * default or the reveal set.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

internal interface Cp2RfcInstallationLinksResource {

    val connectTheCameraCablesUrl: Int

    val iConnectToPowerUrl: Int

    val switchCameraOnUrl: Int

    val choosePlacementLteUrl: Int

    val stickToWindShieldUrl: Int

    val alignTheCameraUrl: Int

    val tidyAwayWiresLteUrl: Int

    val pairWithAVehicleUrl: Int

}
