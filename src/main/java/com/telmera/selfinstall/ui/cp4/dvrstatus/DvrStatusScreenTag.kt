/*
 * Test tags that let UI tests find the DVR status screen's container, status text, loader and
 * buttons.
 */
package com.telmera.selfinstall.ui.cp4.dvrstatus

object DvrStatusScreenTag {
    const val SCREEN_CONTAINER = "dvr_status_screen"
    const val DVR_STATUS_TEXT = "dvr_status_text"
    const val DVR_STATUS_LOADING = "dvr_status_loading"
    const val NEXT_BUTTON = "next_button"
    const val TRY_AGAIN_BUTTON = "try_again_button"
}
