/*
 * The inputs that the DVR status view model takes through onEvent: the first fetch, user clicks,
 * dialog dismissal, back navigation and troubleshoot results.
 */
package com.telmera.selfinstall.ui.cp4.dvrstatus

import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction

sealed interface Cp4DvrStatusEvent {
    object FetchInitialState : Cp4DvrStatusEvent
    object OnTryAgainClicked : Cp4DvrStatusEvent
    object OnNextClicked : Cp4DvrStatusEvent
    object OnDialogDismiss : Cp4DvrStatusEvent
    object OnNavigationBack : Cp4DvrStatusEvent
    data class OnTroubleshootResult(val action: TroubleshootAction) : Cp4DvrStatusEvent
}
