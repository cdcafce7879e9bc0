/*
 * Fixed test-tag strings for the camera assignment screen's image, container, step text, help
 * info, check-preview button, loading indicator and success text, matching the loading and success
 * states that screen shows.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

object CameraAssignmentScreenTag {
    const val IMAGE_COMPONENT = "cameraAssignmentImageContainer"
    const val SCREEN_CONTAINER = "cameraAssignmentScreenContainer"
    const val STEPS_TEXT = "cameraAssignmentStepsText"
    const val HELP_INFO_COMPONENT = "cameraAssignmentHelpInfoComponent"
    const val CHECK_PREVIEW_BUTTON = "cameraAssignmentCheckPreviewButton"
    const val LOADING_PROGRESS = "cameraAssignmentLoadingProgress"
    const val SUCCESS_TEXT = "cameraAssignmentSuccessText"
}
