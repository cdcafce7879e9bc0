package com.telmera.videoexperience

import android.app.Application
import com.apptentive.android.sdk.ApptentiveConfiguration
import com.google.firebase.FirebaseApp
import com.telmera.analyticscore.AnalyticsAlreadyStartedException
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.apptentive.ApptentiveProvider
import com.telmera.firebase.FirebaseProvider
import com.telmera.pendo.PendoProvider
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.AuthHelperBuilder
import com.telmera.vzclogs.LogcatLogger
import com.telmera.vzclogs.VzcLogs
import com.telmera.vzclogs.exceptions.AlreadyInitializedException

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

    override fun onCreate() {
        super.onCreate()
        startLogs()
        startAnalytics()
        authHelper = AuthHelperBuilder(applicationContext).setDebugMode(BuildConfig.DEBUG).build()
    }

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
        FirebaseApp.initializeApp(this)
        val apptentiveConfiguration = ApptentiveConfiguration(
            getString(R.string.apptentive_key),
            getString(R.string.apptentive_signature)
        )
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
