/*
 * Builds the settings screen state by merging a local MutableStateFlow with three stored
 * preference flows: username, full name and the reveal-account flag. It also routes screen events
 * to the logout and self-install actions. Each preference flow becomes a StateFlow in
 * viewModelScope and feeds a single combine, so any preference change emits a new SettingsState
 * copy. Actions run as coroutines in viewModelScope.
 */
package com.telmera.ve.ui.screen.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.access.IVideoAuthorizationProvider
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val authorizationProvider: IVideoAuthorizationProvider,
    private val userPreferencesHelper: UserPreferencesHelper
) : ViewModel() {

    /**
     * Each preference flow starts from a default value ("" for names, true for the reveal flag).
     * Because of this, the combined state can first emit these defaults, with isLoaded already
     * true, before the stored values arrive.
     */
    private val _usernameFlow = userPreferencesHelper.getUsernameFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")

    private val _fullNameFlow = userPreferencesHelper.getFullNameFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")

    private val _isRevealAccountFlow =
        userPreferencesHelper.isRevealAccountFlow().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)

    private val _state = MutableStateFlow(SettingsState())

    /**
     * Public exposed version of the [_state] flow, combined with the user preference flows
     * and shared with [SharingStarted.WhileSubscribed] (5 second stop timeout) through [stateIn].
     */
    val state: StateFlow<SettingsState> = combine(
        _state,
        _usernameFlow,
        _fullNameFlow,
        _isRevealAccountFlow
    ) { state, username, fullName, isRevealAccount ->
        state.copy(
            username = username,
            fullName = fullName,
            isRevealAccount = isRevealAccount,
            isLoaded = true
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SettingsState())

    /**
     * Maps each event to its public handler; the handlers can also be called directly.
     */
    fun onEvent(event: SettingsEvent) {
        when (event) {
            SettingsEvent.OnLogoutConfirmed -> {
                logoutConfirmed()
            }

            SettingsEvent.OnLaunchVideoSelfInstall -> {
                onLaunchVideoSelfInstall()
            }
        }
    }

    fun logoutConfirmed() {
        // The steps run in order in one coroutine: logout, then clearing cached preferences, then
        // the analytics event. An exception in an earlier step skips the later ones.
        viewModelScope.launch {
            authorizationProvider.onLogout()
            userPreferencesHelper.clearCache()
            VideoAnalytics.logEvent(AppAnalyticsEvent.SettingsLogout)
        }
    }

    fun onLaunchVideoSelfInstall() {
        // The analytics event is logged before the self-install launch is requested.
        viewModelScope.launch {
            VideoAnalytics.logEvent(AppAnalyticsEvent.SettingsAddNewCamera)
            authorizationProvider.onLaunchVideoSelfInstall()
        }
    }
}
