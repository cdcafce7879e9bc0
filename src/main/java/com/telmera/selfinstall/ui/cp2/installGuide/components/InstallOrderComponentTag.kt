/*
 * Groups string tags for the install order screen with animation numbers.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

internal object InstallOrderComponentTag {
    const val SCREEN_CONTAINER = "installOrderScreenContainer"
    const val DISMISS_BUTTON = "installOrderDismissButton"

    // animation parameters
    const val INITIAL_ALPHA = 0.2f
    /**
     * Same values as slideOffsetArrow's end targets and tween length.
     */
    const val INITIAL_OFFSET = -50f
    const val END_OFFSET = 50f
    const val DURATION = 1000
    const val OFFSET_LABEL = "offset"
}
