/*
 * String identifiers for the congratulations screen's container and its add-another-device and
 * finish buttons; any lookup must use these exact values.
 */
package com.telmera.selfinstall.ui.cp4.congratulations

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
object Cp4CongratulationsScreenTag {
    const val SCREEN_CONTAINER = "evc_congratulations_screen"
    const val ADD_ANOTHER_DEVICE_BUTTON = "add_another_device_button"
    const val FINISH_BUTTON = "finish_button"
}
