/*
 * Lists every event the check-alignment screen can send: two carry data (a support URL and a
 * chosen position string), and the rest are singleton objects with no payload. Because the
 * interface is sealed, an exhaustive `when` over it must handle every case.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

sealed interface Cp4CheckAlignmentEvent {
    object OnStart : Cp4CheckAlignmentEvent
    data class OnContactSupportClicked(val url: String) : Cp4CheckAlignmentEvent
    object OnNextClicked : Cp4CheckAlignmentEvent
    object OnFailInstallClicked : Cp4CheckAlignmentEvent
    object OnNavigationBack : Cp4CheckAlignmentEvent
    object TryAgainClicked : Cp4CheckAlignmentEvent
    object ShowDropdown : Cp4CheckAlignmentEvent
    object OnDialogDismiss : Cp4CheckAlignmentEvent
    object OnModalDismiss : Cp4CheckAlignmentEvent
    data class PositionSelected(val position: String) : Cp4CheckAlignmentEvent
    object SkipAlignmentClicked : Cp4CheckAlignmentEvent
    object TroubleshootingClicked : Cp4CheckAlignmentEvent
    object RefreshClicked : Cp4CheckAlignmentEvent
}
