/*
 * Implements the video feature's access interface for the standalone host. Account, URL and
 * interceptor questions are delegated to AuthHelper on every read. The class also carries out side
 * effects the feature triggers: it opens the self-install screen, removes the push registration
 * before logging out, and sends user identity and events to analytics, Pendo and Crashlytics. The
 * stored context is used for toasts, for starting activities and for building the push
 * registration.
 */
package com.telmera.videoexperience

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telmera.analyticscore.AnalyticsEvent
import com.telmera.analyticscore.AnalyticsProvider
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.pendo.PendoProvider
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.contract.VzcSelfInstallResultContract
import com.telmera.ve.domain.access.IVideoAuthorizationProvider
import com.telmera.ve.domain.access.VideoHostTypeEnum
import com.telmera.videoexperience.network.RetrofitImpl
import com.telmera.videoexperience.network.pushnotifications.PushRegistrationHelper
import com.telmera.videoexperience.region.getFleetUserId
import com.telmera.videoexperience.region.getLegacyRevealBaseUrl
import com.telmera.videoexperience.region.getSupportBaseUrl
import com.telmera.videoexperience.region.getVideoBaseUrl
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.interceptor.AuthTokenRenewalInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor

class VideoAuthorizationProvider(
    private val authHelper: AuthHelper,
    private val context: Context,
    private val pendoProvider: PendoProvider? = null,
): IVideoAuthorizationProvider {

    override val hostType: VideoHostTypeEnum get() = VideoHostTypeEnum.Standalone
    /**
     * True only for REVEAL; every other platform value is treated as Fleet, including in the
     * User_Type analytics property.
     */
    override val isRevealUser: Boolean get() = when(authHelper.getSelectedPlatform()){
        VZCPlatform.REVEAL -> {true}
        else -> {false}
    }
    override val fleetUserId: String? get() {
        return authHelper.getFleetUserId()
    }

    override fun onLaunchVideoSelfInstall() {
        val contract = VzcSelfInstallResultContract()
        // The result contract is used only to build the Intent here, so no result comes back to
        // this class.
        val params = VzcSelfInstallContract.StandAlone(true)
        contract.createIntent(context, params)
            .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            .let(context::startActivity)
    }

    override val revealBaseUrl: String get() = authHelper.getLegacyRevealBaseUrl()
    /**
     * Appended directly, so the legacy Reveal base must end with '/'.
     */
    override val coachingBaseUrl: String get() =  "${revealBaseUrl}coachingbffapi/"
    override val tokenRenewalInterceptor: Interceptor get() = AuthTokenRenewalInterceptor()
    override val authHeaderInterceptor: Interceptor get() = authHelper.getAuthorizationHeaderInterceptor()
    override val videoBaseUrl: String get() = authHelper.getVideoBaseUrl()
    override val supportBaseUrl: String get() = authHelper.getSupportBaseUrl()
    override fun onLogout(userMessage: String?) {
        // The toast is shown only for a non-null message and is made on the calling thread, which
        // therefore needs a Looper.
        userMessage?.let { messageWrapper ->
            Toast.makeText(context, messageWrapper, Toast.LENGTH_LONG).show()
        }

        // Remove this device's push registration in the background
        CoroutineScope(Dispatchers.IO).launch {
            // A fresh RetrofitImpl carries the current auth header and renewal interceptors.
            // isRevealUser is read before logout runs, so the registration matches the account
            // being signed out.
            val pushRegistration = PushRegistrationHelper.getPushRegistrationForAccount(
                retrofitImpl = RetrofitImpl(authHelper),
                authHelper = authHelper,
                context = context,
                isRevealAccount = isRevealUser
            )
            // The status is only logged, and logout proceeds whatever it is. An exception thrown
            // here ends the coroutine before logout is reached.
            val status = pushRegistration.deleteDevicePushTokenRegistration()
            android.util.Log.d("onLogout", "pushRegistration deleted with status $status")
            // Logout runs once the deletion has answered: the deletion sends the session's token,
            // which logout clears.
            withContext(Dispatchers.Main) { authHelper.logout() }
        }
    }

    override val isLoggedIn: Boolean get() = authHelper.isLoggedIn()
    /**
     * All the analytics calls share one try. An exception from any of them skips the rest and is
     * only printed, so later properties, the Pendo session or the Crashlytics id can stay unset.
     */
    override fun setAnalyticsUserIdSafely(userId: String, account: String) {
        try {
            userId?.let { safeUserId ->
                VZCAnalytics.getInstance().setUserId(safeUserId)
                VZCAnalytics.getInstance().setUserProperty("User_Guid", safeUserId)
                VZCAnalytics.getInstance().setUserProperty("User_Type", if (isRevealUser) "Reveal" else "Fleet")
                pendoProvider?.let {
                    it.startSession(safeUserId, account)
                }
                FirebaseCrashlytics.getInstance().setUserId(safeUserId)
            } ?: return

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun logAnalyticsEvent(eventName: String, parameters: Map<String, Any?>) {
        // Wraps the name and parameters in an AnalyticsEvent that returns the same values for
        // every provider.
        val event = object : AnalyticsEvent {
            override fun eventName(provider: AnalyticsProvider): String {
                return eventName
            }

            override fun parameters(provider: AnalyticsProvider): Map<String, Any?> {
                return parameters
            }

        }
        try {
            // Exceptions from logging are printed rather than rethrown, so callers do not receive
            // analytics errors.
            VZCAnalytics.getInstance().logEvent(event)
            Log.w("logEvent", eventName.toString())
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
