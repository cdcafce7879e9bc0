/*
 * The user actions and start signal the screen passes to the view model's onEvent.
 */
package com.telmera.selfinstall.ui.cp4.beforeyoubegin

internal sealed interface Cp4BeforeBeginEvent {
    data class OnInstallGuideClicked(val url: String) : Cp4BeforeBeginEvent
    object GetStartedClicked : Cp4BeforeBeginEvent
    object OnNavigationBack : Cp4BeforeBeginEvent
    object OnStart : Cp4BeforeBeginEvent
}
