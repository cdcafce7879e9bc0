/*
 * String constants that tag four placement-screen elements: the local image, the learn-more
 * button, the next button and the container.
 */
package com.telmera.selfinstall.ui.cp2.placement

object Cp2RfcPlacementScreenTag {
    const val PLACEMENT_LOCAL_IMAGE = "cp2PlacementLocalImage"
    const val LEARN_MORE_BUTTON = "cp2PlacementLearnMoreButton"
    const val NEXT_BUTTON = "cp2PlacementNextButton"
    const val SCREEN_CONTAINER = "cp2PlacementScreenContainer"
}
