/*
 * Defines a closed set of events, so a when over Cp2ConfirmationEvent can cover every case without
 * an else branch.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction

sealed interface Cp2ConfirmationEvent {
    /**
     * Only this event carries data; the other events are stateless singleton objects.
     */
    data class OnTroubleshootResult(val action: TroubleshootAction) : Cp2ConfirmationEvent
    object OnActivateCamera : Cp2ConfirmationEvent
    object OnTryAgain : Cp2ConfirmationEvent
    object OnStart : Cp2ConfirmationEvent
    object OnNavigationBack : Cp2ConfirmationEvent
}
