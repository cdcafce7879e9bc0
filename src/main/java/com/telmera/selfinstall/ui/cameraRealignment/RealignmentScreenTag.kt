/*
 * Constant tag strings for the realignment screen's container, title, image and two buttons.
 */
package com.telmera.selfinstall.ui.cameraRealignment

object RealignmentScreenTag {
    const val SCREEN_CONTAINER = "realignmentScreenContainer"
    const val REALIGNMENT_TITLE = "realignmentTitle"
    const val REALIGNMENT_IMAGE = "realignmentImage"
    const val CHECK_ALIGNMENT_BTN = "checkAlignmentButton"
    const val FINISH_BTN = "finishButton"
}
