/*
 * Runs the app's startup sequence and reports progress through a StateFlow of
 * StartingLoadingState. After a login check, it stores the reveal flag and loads trigger tag types
 * while it also fetches user preferences. If video access is enabled, it persists the preferences,
 * sets the analytics user id and default time zone, and stores the allowed event generation types.
 * Only then is initDone set. A network failure switches the screen to the network error state,
 * while disabled access or an auth error logs the user out with a message.
 */
package com.telmera.ve.ui.screen.startingLoading

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.R
import com.telmera.ve.data.model.UserPreferences
import com.telmera.ve.data.model.videoDetail.EventGenerationTypeEnum
import com.telmera.ve.data.network.ForbiddenException
import com.telmera.ve.data.network.UnauthorizedException
import com.telmera.ve.data.network.triggerTagTypes.ITriggerTagTypesNetworkDataSource
import com.telmera.ve.data.network.userPreference.IUserPreferencesNetworkDataSource
import com.telmera.ve.data.sharedPreferences.TriggerTagTypesPreferencesHelper
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.data.sharedPreferences.model.SubscriptionType
import com.telmera.ve.domain.access.IVideoAuthorizationProvider
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.domain.permissionsUtils.IUserSubscription
import com.telmera.ve.ui.model.UIStateForGenericScreen
import java.util.TimeZone
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

// All-zero GUID
const val DEFAULT_GUID = "00000000-0000-0000-0000-000000000000"


class StartingLoadingViewModel(
    private val application: Application,
    private val preferencesNetworkDataSource: IUserPreferencesNetworkDataSource,
    internal val authorizationProvider: IVideoAuthorizationProvider,
    internal val userPreferencesHelper: UserPreferencesHelper,
    internal val triggerTagTypesPreferencesHelper: TriggerTagTypesPreferencesHelper,
    internal val triggerTagTypesNetworkDataSource: ITriggerTagTypesNetworkDataSource,
    private val userSubscription: IUserSubscription,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val _state = MutableStateFlow(StartingLoadingState())
    val state: StateFlow<StartingLoadingState> = _state.asStateFlow()

    fun init() {
        // This replaces the whole state, so calling init again clears an earlier initDone
        // flag.
        _state.update { StartingLoadingState(uiState = UIStateForGenericScreen.OnLoadingState) }
        // If the user is not logged in, the coroutine logs out with no message and stops. uiState
        // stays at OnLoadingState, initDone stays false, and AppOpened is not logged.
        viewModelScope.launch(dispatcherProvider.main) {
            if (!authorizationProvider.isLoggedIn) {
                authorizationProvider.onLogout()
                return@launch
            }
            withContext(dispatcherProvider.io) {
                userPreferencesHelper.setIsRevealAccount(authorizationProvider.isRevealUser)
                // Trigger tag types are fetched in parallel with the preference check
                val triggerTagTypesJob = async {
                    // This async is a child of the withContext scope. If it fails, the scope is
                    // cancelled, the preference check is cancelled too, and the exception
                    // propagates out of the launch.
                    triggerTagTypesPreferencesHelper.setTriggerTagTypes(
                        triggerTagTypesNetworkDataSource.getTriggerEventTypes()
                    )
                }
                val isSuccess = initPreferenceCheck()
                // Awaiting here makes sure trigger tag types are stored before initDone can be
                // set. On success, uiState is left as OnLoadingState.
                triggerTagTypesJob.await()
                if (isSuccess) {
                    _state.update { it.copy(initDone = true) }
                }
            }
            // This runs after the IO block whenever the user was logged in, whether or not the
            // preference check succeeded.
            VideoAnalytics.logEvent(AppAnalyticsEvent.AppOpened)
        }
    }

    /**
     * Traced cases: with isVideoAccessEnabled true, the preferences are handled and the result is
     * true. A null result, or null preferences with any other error, sets the network error state.
     * An explicit false, or a ForbiddenException or UnauthorizedException, triggers a logout with
     * the account error message.
     */
    private suspend fun initPreferenceCheck(): Boolean {
        val result = preferencesNetworkDataSource.getUserPreferences()

        if (result?.userPreferences?.isVideoAccessEnabled == true) {
            handleUserPreferencesResponse(result.userPreferences)
            return true
        }

        if (result?.userPreferences?.isVideoAccessEnabled != false &&
            result?.t !is ForbiddenException &&
            result?.t !is UnauthorizedException) {
            _state.update {
                it.copy(uiState = UIStateForGenericScreen.OnNetworkErrorState)
            }
            return false
        }
        // The caller runs on the IO dispatcher, so the logout is switched to the main dispatcher.
        withContext(dispatcherProvider.main) {
            authorizationProvider.onLogout(getAccountErrorMessage())
        }
        return false
    }

    private suspend fun handleUserPreferencesResponse(userPreferences: UserPreferences) {
        userPreferencesHelper.setUserPreferences(userPreferences)
        // The fleet user id (or "" when it is null) is used when userRowGuid is null, empty or
        // equal to this literal. Otherwise userRowGuid is used.
        if (userPreferences.userRowGuid.isNullOrEmpty() || userPreferences.userRowGuid == "00000000-0000-0000-0000-000000000000") {
            authorizationProvider.setAnalyticsUserIdSafely(
                authorizationProvider.fleetUserId.orEmpty(),
                userPreferences.accountId.toString()
            )
        } else {
            authorizationProvider.setAnalyticsUserIdSafely(
                userPreferences.userRowGuid!!,
                userPreferences.accountId.toString()
            )
        }
        // HDE is always first. For example, with video on demand enabled and an AdasDms
        // subscription, the stored list is [HDE, VOD, ADAS, DMS].
        val generationTypes = mutableListOf(EventGenerationTypeEnum.HDE.id)
        if (userPreferences.isVideoOnDemandEnabled) {
            generationTypes.add(EventGenerationTypeEnum.VOD.id)
        }
        // This changes the process-wide default time zone only when both accountTimeZone and
        // androidName are non-null. TimeZone.getTimeZone falls back to GMT for unknown ids.
        userPreferences.accountTimeZone?.androidName?.let  { TimeZone.setDefault(TimeZone.getTimeZone(it)) }

        // Any subscription other than Adas or AdasDms adds no further types.
        if (userSubscription.getSubscription(userPreferences.permissions) == SubscriptionType.Adas) generationTypes.add(EventGenerationTypeEnum.ADAS.id)
        else if (userSubscription.getSubscription(userPreferences.permissions) == SubscriptionType.AdasDms) {
            generationTypes.addAll(listOf(EventGenerationTypeEnum.ADAS.id, EventGenerationTypeEnum.DMS.id))
        }
        userPreferencesHelper.setGenerationTypes(generationTypes)
    }

    private fun getAccountErrorMessage(): String {
        return application.getString(R.string.error_missing_required_account_privileges)
    }
}
