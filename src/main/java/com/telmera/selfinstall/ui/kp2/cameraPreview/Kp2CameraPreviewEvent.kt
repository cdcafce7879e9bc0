/*
 * Declares every event the screen can emit as one sealed type, so a `when` over them needs no else
 * branch.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction

sealed interface Kp2CameraPreviewEvent {
    object OnNext : Kp2CameraPreviewEvent
    object OnCameraPreviewRetry : Kp2CameraPreviewEvent
    object OnClose : Kp2CameraPreviewEvent
    data class OnBulletClick(val url: String) : Kp2CameraPreviewEvent
    data class OnTroubleshootResult(val action: TroubleshootAction) : Kp2CameraPreviewEvent
}
