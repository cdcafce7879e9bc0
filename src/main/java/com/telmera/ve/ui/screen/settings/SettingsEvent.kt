/*
 * Sealed set of settings actions, where each case shown here is a singleton data object that
 * carries no parameters.
 */
package com.telmera.ve.ui.screen.settings

sealed interface SettingsEvent {
    data object OnLaunchVideoSelfInstall : SettingsEvent
    data object OnLogoutConfirmed : SettingsEvent
}
