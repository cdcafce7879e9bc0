/*
 * Fixed string identifiers for the troubleshoot screen container, its four links and an action
 * key; its annotation excludes it from the coverage report.
 */
package com.telmera.selfinstall.ui.troubleshoot

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
object TroubleshootScreenTag {
    const val SCREEN_CONTAINER = "TroubleshootScreen"
    const val TRY_AGAIN_LINK = "TryAgainLink"
    const val INSTALL_LATER_LINK = "InstallLaterLink"
    const val INSTALL_FAIL_LINK = "InstallFailLink"
    const val CONTACT_SUPPORT_LINK = "ContactSupportLink"
    const val ACTION = "action"
}
