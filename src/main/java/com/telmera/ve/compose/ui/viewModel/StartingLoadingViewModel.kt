/*
 * Loads the signed-in user's preferences when the screen's view model is created, and either
 * prepares the session or logs the user out. The init block runs one network check on the IO
 * dispatcher. When video access is enabled, the preferences are stored, analytics and Crashlytics
 * get a user id, the allowed event generation types and the trigger tag types are saved, and Pendo
 * is started. Only after all of that does initDone turn true. Disabled access and unauthorised
 * errors log out with an account-privilege message, and any other failure logs out plainly.
 */
package com.telmera.ve.compose.ui.viewModel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.access.ProvidesVideoAuthorization
import com.telmera.ve.analytics.setUserIdSafely
import com.telmera.ve.compose.domain.FirebaseCrashlyticsHelper
import com.telmera.ve.compose.domain.videoDetail.model.EventGenerationTypeEnum
import com.telmera.ve.customExceptions.UnAuthorisedSystemAccess
import com.telmera.ve.dispatcher.DispatcherProvider
import com.telmera.ve.model.UserPreferences
import com.telmera.ve.network.triggerTagTypes.ITriggerTagTypesNetworkDataSource
import com.telmera.ve.network.userPreference.IUserPreferencesNetworkDataSource
import com.telmera.ve.network.userPreference.model.UserPreferencesResponse
import com.telmera.ve.pendo.IPendoHelper
import com.telmera.ve.sharedPreferences.TriggerTagTypesPreferencesHelper
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.userPermission.IUserPermission
import com.telmera.ve.userPermission.SubscriptionType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class StartingLoadingViewModel(
    private val application: Application,
    private val preferencesNetworkDataSource: IUserPreferencesNetworkDataSource,
    private val authorizationProvider: ProvidesVideoAuthorization,
    private val userPreferencesHelper: UserPreferencesHelper,
    private val triggerTagTypesPreferencesHelper: TriggerTagTypesPreferencesHelper,
    private val triggerTagTypesNetworkDataSource: ITriggerTagTypesNetworkDataSource,
    private val userPermission: IUserPermission,
    private val pendoHelper: IPendoHelper,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel(), KoinComponent {
    /**
     * Compose state that the UI reads; it becomes true only on the success path and stays false
     * after any logout.
     */
    var initDone by mutableStateOf(false)

    init {
        // Runs on the IO dispatcher so the network calls in the check stay off the main thread.
        viewModelScope.launch(dispatcherProvider.io) {
            if (initPreferenceCheck()) {
                initDone = true
            }
        }
    }

    /**
     * Requests the user preferences and returns whether loading succeeded.
     * Logs the user out when video access is disabled, access is unauthorised or no preferences are returned.
     */
    private suspend fun initPreferenceCheck(): Boolean {
        val preferencesResponse: UserPreferencesResponse? = preferencesNetworkDataSource.getUserPreferences()
        // When video access is disabled, logoutWithMessage returns Unit, which is non-null, so the
        // elvis chain below is skipped and the method returns false.
        preferencesResponse?.userPreferences?.let { userPreferences ->
            if (!userPreferences.isVideoAccessEnabled) logoutWithMessage() else {
                handleUserPreferencesResponse(userPreferences)
                return true
            }
        } ?: preferencesResponse?.t.takeIf {
            it is UnAuthorisedSystemAccess
        }?.let {
            // withContext returns Unit, which is non-null, so the plain logout below is not also
            // called.
            withContext(dispatcherProvider.main) {
                logoutWithMessage()
            }
        } ?: logout()
        return false
    }

    private suspend fun handleUserPreferencesResponse(userPreferences: UserPreferences) {
        userPreferencesHelper.setUserPreferences(userPreferences)
        // An empty or default row GUID falls back to the fleet user id, and Crashlytics gets "" if
        // that id is null.
        if (userPreferences.userRowGuid.isNotEmpty() && userPreferences.userRowGuid != DEFAULT_GUID) {
            VZCAnalytics.getInstance()
                .setUserIdSafely(userPreferences.userRowGuid)
            FirebaseCrashlyticsHelper.setFirebaseCrashlyticsUserId(userPreferences.userRowGuid)
        } else {
            VZCAnalytics.getInstance()
                .setUserIdSafely(authorizationProvider.getFleetUserId())
            FirebaseCrashlyticsHelper.setFirebaseCrashlyticsUserId(authorizationProvider.getFleetUserId() ?: "")
        }

        // HDE is always allowed. For example, with VOD enabled and an AdasDms subscription the
        // list is [HDE, VOD, ADAS, DMS]; other subscriptions add nothing beyond VOD.
        mutableListOf<Int>().apply { add(EventGenerationTypeEnum.HDE.id) }.also { results ->
            if (userPreferences.isVideoOnDemandEnabled) results.add(EventGenerationTypeEnum.VOD.id)
            when {
                userPermission.getPermission() == SubscriptionType.Adas -> results.add(
                    EventGenerationTypeEnum.ADAS.id
                )

                userPermission.getPermission() == SubscriptionType.AdasDms -> results.addAll(
                    listOf(

                        EventGenerationTypeEnum.ADAS.id,
                        EventGenerationTypeEnum.DMS.id

                    )
                )
            }
            userPreferencesHelper.setGenerationTypes(results)
        }

        // Trigger tag types are fetched and cached before Pendo starts, so the whole success path
        // finishes before initDone is set.
        triggerTagTypesNetworkDataSource.getTriggerEventTypes().also {
            triggerTagTypesPreferencesHelper.setTriggerTagTypes(it)

        }
        pendoHelper.initSDK()
        pendoHelper.switchVisitor(
            userRowGuid = userPreferences.userRowGuid,
            accountId = userPreferences.accountId.toString()
        )
    }

    private fun getAccountErrorMessage() = application.getString(R.string.error_missing_required_account_privileges)

    internal fun logoutWithMessage() {
        authorizationProvider.onLogout(getAccountErrorMessage())
    }

    private fun logout() {
        authorizationProvider.onLogout()
    }
}
