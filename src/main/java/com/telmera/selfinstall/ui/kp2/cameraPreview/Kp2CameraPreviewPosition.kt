/*
 * Three values used as the position field of both preview UI states.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

enum class Kp2CameraPreviewPosition {
    NEXT,
    PREVIOUS,
    NONE
}
