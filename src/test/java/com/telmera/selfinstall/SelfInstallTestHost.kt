package com.telmera.selfinstall

import android.app.Instrumentation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmera.selfinstall.contract.VzcSelfInstall
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.contract.VzcSelfInstallResultContract
import com.telmera.selfinstall.domain.VZCSelfInstallEvents
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.SelfInstallActivity
import com.telmera.selfinstall.network.env.VzcSelfInstallAuthProvider
import com.telmera.vzclogs.VzcLogger
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import okhttp3.Interceptor
import org.robolectric.Robolectric
import standin.StandInServer

/** What the app hands the self-install module, for tests: US live hosts, plain interceptors. */
internal object TestAuthProvider : VzcSelfInstallAuthProvider {
    /**
     * Passes requests through unchanged, since no token is ever renewed in tests.
     */
    override val tokenRenewalInterceptor = Interceptor { it.proceed(it.request()) }
    /**
     * Every request carries the same fixed bearer token.
     */
    override val authHeaderInterceptor = Interceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer test").build()) }
    // EnvironmentUrl.Video.BASE_US_LIVE and CameraSupportUrl.Reveal.BASE_US_LIVE, with the suffixes
    // SelfInstallAuthorizationProvider adds.
    override val videoBaseUrl = "https://video-experience.us.vehicle-portal.example/install/"
    override val supportBaseUrl = "https://support.us.vehicle-portal.example/installs/api/"
    override val isRevealAccount = true
    override val vzcLogger: VzcLogger = TestLogger
    override val isDebug = false
}

internal object TestLogger : VzcLogger {
    override fun verbose(tag: String, msg: String) = Unit
    override fun debug(tag: String, msg: String) = Unit
    override fun info(tag: String, msg: String) = Unit
    override fun warn(tag: String, msg: String) = Unit
    override fun error(tag: String, msg: String) = Unit
    override fun error(tag: String, t: Throwable) = Unit
    override fun error(tag: String, msg: String, t: Throwable) = Unit
    override fun log(msg: String) = Unit
}

internal object TestAnalytics : VzcSelfInstallAnalytics {
    /**
     * Never cleared here, so events from every test in the same process accumulate in this list.
     */
    val events = mutableListOf<VZCSelfInstallEvents>()
    override fun trackEvent(event: VZCSelfInstallEvents) {
        events += event
    }
}

/**
 * Starts the module as the app does (VzcSelfInstall(...).initialize, then the result contract's
 * intent) and hands back the scenario; [result] reads the answer back through the contract.
 */
internal fun launchSelfInstall(contract: VzcSelfInstallContract): ActivityScenario<SelfInstallActivity> {
    // Started before the activity, so the flow's first requests get an answer.
    StandInServer.start()
    // Robolectric starts no manifest providers by itself; on a device this one readies ML Kit
    // (once per process, as ML Kit keeps its context).
    if (runCatching { MlKitContext.getInstance() }.isFailure) Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.telmera.videoexperience.mlkitinitprovider")
    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    // Reading initialize sets the module up. This must happen before the activity starts.
    VzcSelfInstall(context, TestAuthProvider, TestLogger, TestAnalytics).initialize
    val intent = VzcSelfInstallResultContract().createIntent(context, contract)
    // Launched for a result, so result() can read what the flow returned.
    return ActivityScenario.launchActivityForResult(intent)
}

internal fun ActivityScenario<SelfInstallActivity>.result(): VzcSelfInstallResult {
    // The activity must have finished, as the flow does on install later.
    val result: Instrumentation.ActivityResult = this.result
    return VzcSelfInstallResultContract().parseResult(result.resultCode, result.resultData)
}
