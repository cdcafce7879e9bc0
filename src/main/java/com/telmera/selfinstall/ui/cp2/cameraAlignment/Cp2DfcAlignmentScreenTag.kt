/*
 * Test tag constants passed to Modifier.testTag, so UI tests can find the alignment title and
 * buttons.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

object Cp2DfcAlignmentScreenTag {
    const val SCREEN_CONTAINER = "alignmentScreenContainer"
    const val TITLE = "alignmentTitle"
    const val RECOMMENDATIONS_BUTTON = "alignmentRecommendationsButton"
    const val NEXT_BUTTON = "alignmentNextButton"
}
