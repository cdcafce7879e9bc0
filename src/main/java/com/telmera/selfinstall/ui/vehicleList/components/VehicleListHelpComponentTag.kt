/*
 * Holds the test tag set on the help link's clickable box.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
object VehicleListHelpComponentTag {
    const val HELP_LINK = "help_link_text"
}
