/*
 * Holds the string tags for the check-alignment screen's container, location dropdown, location
 * sheet, location option, refresh-camera button and next button. The annotation keeps this object
 * out of the generated coverage report.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
object Cp4CheckAlignmentScreenTag {
    const val SCREEN_CONTAINER = "evc_check_alignment_screen"
    const val LOCATION_DROPDOWN = "location_dropdown"
    const val LOCATION_BOTTOM_SHEET = "location_bottom_sheet"
    const val LOCATION_OPTION = "location_option"
    const val REFRESH_CAMERA_BUTTON = "refresh_camera_button"
    const val NEXT_BUTTON = "next_button"
}
