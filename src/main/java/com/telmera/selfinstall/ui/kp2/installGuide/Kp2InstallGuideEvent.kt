/*
 * Declares the inputs the install guide reacts to. Most are stateless singletons, and only
 * troubleshooting results and bullet taps carry a payload.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction

/**
 * Events that can occur on the kp2 install guide screen
 */
sealed interface Kp2InstallGuideEvent {
    object OnNext : Kp2InstallGuideEvent
    
    data class OnTroubleshootResult(
        val action: TroubleshootAction
    ) : Kp2InstallGuideEvent
    
    object OnStart : Kp2InstallGuideEvent

    object OnHelp : Kp2InstallGuideEvent
    
    object OnNavigationBack : Kp2InstallGuideEvent
    
    object OnCameraPreviewRetry : Kp2InstallGuideEvent

    object OnTrackScreenView : Kp2InstallGuideEvent

    data class OnBulletClick(val url: String): Kp2InstallGuideEvent
    
    /**
     * Preview and retry for camera assignment are separate from OnCameraPreviewRetry, so each can
     * be handled on its own.
     */
    object OnCameraAssignmentPreview: Kp2InstallGuideEvent
    object OnCameraAssignmentRetry: Kp2InstallGuideEvent
}
