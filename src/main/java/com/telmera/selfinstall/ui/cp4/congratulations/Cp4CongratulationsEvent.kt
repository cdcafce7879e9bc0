/*
 * Lists every input the congratulations view model handles, from both screen clicks and the
 * destination itself.
 */
package com.telmera.selfinstall.ui.cp4.congratulations

sealed interface Cp4CongratulationsEvent {
    data object OnStart : Cp4CongratulationsEvent
    data object AddAnotherDeviceClicked : Cp4CongratulationsEvent
    data object FinishClicked : Cp4CongratulationsEvent
    data object OnNoConnectionDialogDismissed : Cp4CongratulationsEvent
}
