/*
 * Inputs the alignment screen sends to its view model's onEvent, including troubleshoot results
 * that the destination reads back from saved state.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction

sealed interface Cp2RfcAlignmentEvent {
    data class OnLearnMore(val url: String) : Cp2RfcAlignmentEvent
    object OnNavigationBack : Cp2RfcAlignmentEvent
    object OnNext : Cp2RfcAlignmentEvent
    object OnCameraPreviewRetry : Cp2RfcAlignmentEvent
    /**
     * Built by the destination for both a troubleshoot result and a closed no-connection screen.
     */
    data class OnTroubleshootResult(val action: TroubleshootAction) : Cp2RfcAlignmentEvent
    object OnForwardPage : Cp2RfcAlignmentEvent
    object OnBackPage : Cp2RfcAlignmentEvent
}
