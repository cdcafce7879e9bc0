/*
 * Constant tag strings naming the screen container and its next button; the annotation keeps this
 * object out of Jacoco reports.
 */
package com.telmera.selfinstall.ui.cp4.assignment

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal object Cp4AssignDevicesScreenTag {
    const val SCREEN_CONTAINER = "assign_devices_screen"
    const val NEXT_BUTTON = "next_button"
}
