/*
 * Constant tag strings for the tidy-wires screen's container, learn-more button, next button and
 * local image.
 */
package com.telmera.selfinstall.ui.cp2.tidyWires

object Cp2RfcTidyWiresScreenTag {
    const val SCREEN_CONTAINER = "tidyWiresScreenContainer"
    const val LEARN_MORE_BUTTON = "tidyWiresLearnMoreButton"
    const val NEXT_BUTTON = "tidyWiresNextButton"
    const val TIDY_WIRES_LOCAL_IMAGE = "tidyWiresLocalImage"
}
