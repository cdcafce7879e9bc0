/*
 * Sealed type of the five inputs the screen can report, so an exhaustive when over it must handle
 * each one.
 */
package com.telmera.selfinstall.ui.cp4.assignment

import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction

sealed interface Cp4AssignDevicesEvent {

    object OnStart : Cp4AssignDevicesEvent

    object OnNextClicked : Cp4AssignDevicesEvent

    object OnTryAgainClicked : Cp4AssignDevicesEvent

    /**
     * The only case that carries data.
     */
    data class OnTroubleshootResult(val action: TroubleshootAction) : Cp4AssignDevicesEvent

    object OnNavigationBack : Cp4AssignDevicesEvent
}
