/*
 * Holds the string test tags for the install guide screen's elements, plus the zoom scale limits.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

object Cp2DfcInstallGuideScreenTag {
    const val SCREEN_CONTAINER = "Cp2DfcInstallGuideScreenContainer"
    const val STEP_TITLE = "Cp2DfcInstallGuideScreenTitle"
    const val STEP_IMAGE = "Cp2DfcInstallGuideStepImage"
    const val PLACEMENT_RECOMMENDATIONS_BUTTON =
        "Cp2DfcInstallGuidePlacementRecommendationsButton"
    const val NEXT_BUTTON = "Cp2DfcInstallGuideNextButton"
    /**
     * Bounds for the pinch zoom on the camera model image; once the scale is back at the minimum,
     * the pan offset resets to zero.
     */
    const val ZOOM_SCALE_MIN = 1f
    const val ZOOM_SCALE_MAX = 3f

    // Road camera model switch
    const val ROAD_CAMERA_MODEL_A = "Cp2DfcInstallGuideModelA"
    const val ROAD_CAMERA_MODEL_B = "Cp2DfcInstallGuideModelB"
}
