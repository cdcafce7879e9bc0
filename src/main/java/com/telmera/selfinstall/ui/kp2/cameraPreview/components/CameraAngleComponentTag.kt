/*
 * Holds the test tag string that UI tests use to find the sheet.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview.components

import androidx.annotation.VisibleForTesting

@VisibleForTesting
object CameraAngleComponentTag {
    const val SCREEN_CONTAINER = "cameraAngleScreenContainer"
}
