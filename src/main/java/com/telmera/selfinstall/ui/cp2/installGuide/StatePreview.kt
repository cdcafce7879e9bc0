/*
 * Holds a fixed sample guide state with a null player and the first three installation steps,
 * reusing those steps' title and body resources. All three steps share the same stepUrl resource,
 * and imageRes is set per step to 5, 5 and 1. The object is private, so only this file can reach
 * it.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import com.telmera.selfinstall.ui.R

private object StatePreview {
    val state: Cp2RfcInstallGuideUiState = Cp2RfcInstallGuideUiState(
        player = null,
        installationSteps = listOf(
            Cp2RfcInstallGuideUiStep(
                index = 0,
                title = R.string.cp2_install_guide_connect_cables_title,
                body = R.string.cp2_install_guide_connect_cables_subtitle,
                imageRes = 5,
                stepUrl = R.string.all_close
            ),
            Cp2RfcInstallGuideUiStep(
                index = 1,
                title = R.string.connect_to_power_title,
                body = R.string.cp2_install_guide_connect_to_power_subtitle,
                imageRes = 5,
                stepUrl = R.string.all_close
            ),
            Cp2RfcInstallGuideUiStep(
                index = 2,
                title = R.string.cp2_install_guide_switch_camera_on_title,
                body = R.string.cp2_install_guide_switch_camera_on_subtitle,
                imageRes = 1,
                stepUrl = R.string.all_close
            )
        )
    )
}
