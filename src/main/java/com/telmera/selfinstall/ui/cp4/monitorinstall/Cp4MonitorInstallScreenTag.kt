/*
 * Holds the test tag strings that Cp4MonitorInstallScreen attaches to its container, title,
 * monitor item and both buttons, so UI tests can find them.
 */
package com.telmera.selfinstall.ui.cp4.monitorinstall

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
object Cp4MonitorInstallScreenTag {
    const val TITLE_TEXT = "monitor_install_title"
    const val PERIPHERAL_MONITOR_ITEM = "peripheral_monitor_item"
    const val INSTALL_GUIDE_BTN = "install_guide_btn"
    const val CONFIRM_BTN = "confirm_btn"
    const val SCREEN_CONTAINER = "monitor_install_screen"
}
