/*
 * Closed event set: three payload-free singletons plus two data classes carrying a troubleshoot
 * action or a URL.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction

/**
 * Sealed, so a when over it needs no else branch.
 */
sealed interface Cp2DfcAlignmentEvent {
    object OnCameraPreviewRetry : Cp2DfcAlignmentEvent
    object OnNavigationBack : Cp2DfcAlignmentEvent
    object OnNext : Cp2DfcAlignmentEvent

    data class OnTroubleshootResult(val action: TroubleshootAction) : Cp2DfcAlignmentEvent

    data class OnRecommendations(val url: String) : Cp2DfcAlignmentEvent
}
