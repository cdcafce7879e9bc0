/*
 * Tag strings naming the alignment screen's container, local image, title, next and learn-more
 * buttons.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

object Cp2RfcAlignmentScreenTag {
    const val SCREEN_CONTAINER = "alignmentScreenContainer"
    const val ALIGNMENT_LOCAL_IMAGE = "alignmentLocalImage"
    const val TITLE = "alignmentTitle"
    const val NEXT_BUTTON = "alignmentNextButton"
    const val LEARN_MORE_BUTTON = "alignmentLearnMoreButton"
}
