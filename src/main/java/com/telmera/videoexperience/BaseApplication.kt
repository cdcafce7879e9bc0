package com.telmera.videoexperience

import android.app.Application
import android.content.Context
import android.content.Intent
import com.apptentive.android.sdk.ApptentiveConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.telmera.analyticscore.AnalyticsAlreadyStartedException
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.apptentive.ApptentiveProvider
import com.telmera.firebase.FirebaseProvider
import com.telmera.pendo.PendoProvider
import com.telmera.selfinstall.contract.VzcSelfInstall
import com.telmera.ve.domain.access.VECoordinator
import com.telmera.videoexperience.network.RetrofitImpl
import com.telmera.videoexperience.network.pushnotifications.PushRegistrationHelper
import com.telmera.videoexperience.notifications.NotificationSharedPreferences
import com.telmera.vzcauth.AuthEventType
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.AuthHelperBuilder
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzclogs.LogcatLogger
import com.telmera.vzclogs.VzcLogs
import com.telmera.vzclogs.exceptions.AlreadyInitializedException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The app's Application: starts what the launcher and the later screens rely on.
 */
open class BaseApplication : Application() {

    /**
     * Also handed to the video experience, which starts the Pendo session of the signed-in user.
     */
    val pendoProvider = PendoProvider(BuildConfig.PENDO_KEY)

    /**
     * Sign-in and the session; the launcher runs [AuthHelper.initialize] once the version check is done.
     */
    lateinit var authHelper: AuthHelper

    /**
     * Runs the app's reactions to the auth events for as long as the process lives.
     */
    protected val applicationScope = MainScope()

    /**
     * The steps run in order. Logs start first because startAnalytics logs through
     * VzcLogs.instance. authHelper is built before VzcSelfInstall and collectAuthEvents, which
     * both read it.
     */
    override fun onCreate() {
        super.onCreate()
        startLogs()
        startAnalytics()
        // authHelper is lateinit. Reading it before this line throws
        // UninitializedPropertyAccessException.
        authHelper = AuthHelperBuilder(applicationContext).setDebugMode(BuildConfig.DEBUG).build()
        VzcSelfInstall(
            applicationContext,
            SelfInstallAuthorizationProvider(authHelper, VzcLogs.instance),
            VzcLogs.instance,
            SelfInstallAnalytics()
        ).initialize
        collectAuthEvents()
    }

    /**
     * The auth events are not replayed, so collecting starts here, before the launcher runs [AuthHelper.initialize].
     */
    private fun collectAuthEvents() {
        // With UNDISPATCHED and Main.immediate, the coroutine runs at once up to its first
        // suspension inside collect. So the collector is already subscribed when onCreate returns.
        applicationScope.launch(Dispatchers.Main.immediate, start = CoroutineStart.UNDISPATCHED) {
            authHelper.authEventFlow.collect { event ->
                when (event) {
                    // Both a fresh login and a restored session set up VECoordinator, start the
                    // module and register the push token. This repeats on every such event.
                    AuthEventType.LOGIN_COMPLETED, AuthEventType.ALREADY_LOGGED_IN -> {
                        VECoordinator.initialise(VideoAuthorizationProvider(authHelper, applicationContext, pendoProvider), applicationContext)
                        VECoordinator.startVEModule(applicationContext)
                        registerPushToken()
                    }
                    // The video experience logged out through VideoAuthorizationProvider.onLogout: sign-in comes back.
                    AuthEventType.LOGOUT_COMPLETED -> authHelper.startInitialPage()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Registers this device's push token for the signed-in account: the one Firebase gives now, or, where Firebase
     * cannot give one, the one [com.telmera.videoexperience.notifications.PushMessagingService] stored.
     */
    private fun registerPushToken() {
        // The Task listener runs on the main thread, so the registration request is moved to
        // Dispatchers.IO below.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) task.result?.let { NotificationSharedPreferences(this).setPushToken(it) }
            else VzcLogs.instance.debug(TAG, "no token from Firebase: ${task.exception?.message}")
            // Registration starts only after the token is stored, whether or not Firebase gave
            // one. The Reveal registration reads the token back from
            // NotificationSharedPreferences.
            applicationScope.launch(Dispatchers.IO) {
                // The last argument is true only when the selected platform is VZCPlatform.REVEAL.
                val status = PushRegistrationHelper.getPushRegistrationForAccount(
                    RetrofitImpl(authHelper),
                    authHelper,
                    this@BaseApplication,
                    authHelper.getSelectedPlatform() == VZCPlatform.REVEAL
                ).postDevicePushTokenRegistration()
                VzcLogs.instance.debug(TAG, "push registration done with status $status")
            }
        }
    }

    /**
     * The intent a push notification's tap opens: the video experience on the event's video detail.
     */
    fun generateIntentForVEModuleInEventDetail(context: Context, eventID: String, videoUrl: String?): Intent =
        VECoordinator.generateIntentForVEModuleInEventDetail(context, eventID, videoUrl)

    /**
     * VzcLogs and VZCAnalytics are started once per process; an Application made again in the same process
     * (as the tests do) keeps the ones already started.
     */
    private fun startLogs() {
        try {
            VzcLogs.instance.initialise(LogcatLogger())
        } catch (e: AlreadyInitializedException) {
            VzcLogs.instance.debug(TAG, "VzcLogs already started")
        }
    }

    private fun startAnalytics() {
        // Firebase is initialised here, before VZCAnalytics starts its provider list, which
        // includes FirebaseProvider.
        FirebaseApp.initializeApp(this)
        val apptentiveConfiguration = ApptentiveConfiguration(
            getString(R.string.apptentive_key),
            getString(R.string.apptentive_signature)
        )
        // A second start in the same process throws AnalyticsAlreadyStartedException, which is
        // logged and otherwise ignored.
        try {
            VZCAnalytics.instance.start(
                this,
                listOf(FirebaseProvider(), pendoProvider, ApptentiveProvider(apptentiveConfiguration))
            )
        } catch (e: AnalyticsAlreadyStartedException) {
            VzcLogs.instance.debug(TAG, "VZCAnalytics already started")
        }
    }

    companion object {
        private const val TAG = "BaseApplication"
    }
}
