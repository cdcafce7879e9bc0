/*
 * Test tags for the exit-install and contact-support buttons of the can't-find-vehicle sheet.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

object CantFindVehicleBottomSheetScreenTag {
    const val CONTACT_SUPPORT_BUTTON = "contact_support_button"
    const val EXIT_INSTALL_BUTTON = "exit_install_button"
}
