/*
 * Constant tag strings naming the windshield screen's container, next button and local image.
 */
package com.telmera.selfinstall.ui.cp2.windshield

internal object Cp2RfcWindshieldScreenTag {
    const val SCREEN_CONTAINER = "windshieldScreenContainer"
    const val NEXT_BUTTON = "windshieldNextButton"
    const val WINDSHIELD_LOCAL_IMAGE = "windshieldLocalImage"
}
