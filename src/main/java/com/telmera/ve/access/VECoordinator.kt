/*
 * Bootstraps the video module. The constructor publishes the host's authorization provider, a
 * self-install adapter and the logger through companion fields, starts Koin with the host's
 * modules followed by the module's own, and then hands the adapter to SelfInstallCoordinator.
 * Afterwards, startVEModule records the user type as an analytics property and opens the launch
 * screen with its task cleared, while startVEModuleInEventDetailForEventKey opens the Compose
 * screen for one event. Because the companion fields are shared, the most recently constructed
 * instance decides what every reader sees.
 */
package com.telmera.ve.access

import android.content.Context
import android.content.Intent

import com.telmera.analyticscore.VZCAnalytics
import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import com.telmera.selfinstall.access.SelfInstallCoordinator
import com.telmera.ve.compose.ui.MainComposeActivity
import com.telmera.ve.di.getVEModules
import com.telmera.ve.ui.launch.LaunchActivity
import com.telmera.vzclogs.VzcLogger

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.module.Module

class VECoordinator(
    providesVideoAuthorizations: ProvidesVideoAuthorization,
    context: Context,
    vzcLogger: VzcLogger,
    externalModules: List<Module> = listOf()
) : KoinComponent {

    companion object {
        lateinit var providesVideoAuthorization: ProvidesVideoAuthorization
        lateinit var selfInstallVideoAuthorization: ProvidesSelfInstallAuthorization
        lateinit var vzcLogs: VzcLogger
    }

    // Used to set the user type analytics property
    private val isReveal = providesVideoAuthorizations.isRevealUser()

    init {
        // These fields are assigned before SelfInstallCoordinator.initialise runs, because the
        // adapter reads them whenever the self-install module calls into it.
        providesVideoAuthorization = providesVideoAuthorizations
        selfInstallVideoAuthorization = SelfInstallAuthorizationProvider(context)
        vzcLogs = vzcLogger
        startKoin {
            androidLogger()
            androidContext(context)
            modules(externalModules + getVEModules())
        }
        SelfInstallCoordinator.initialise(selfInstallVideoAuthorization)
    }

    fun startVEModule(context: Context?) {
        setUserTypeProperty()
        context?.startActivity(LaunchActivity.newIntentClearTask(context))
    }

    /**
     * Any Throwable from the analytics call is printed and swallowed, so startVEModule still
     * starts the launch activity.
     */
    private fun setUserTypeProperty() {
        try {
            val userType = getAccountType()
            VZCAnalytics.getInstance().setUserProperty(
                "User_Type",
                userType
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * isReveal is read once at construction from the constructor argument, so true gives "Reveal"
     * even if the provider's answer later changes.
     */
    private fun getAccountType(): String {
        return if (isReveal) "Reveal" else "Fleet"
    }

    fun startVEModuleInEventDetailForEventKey(context: Context?, eventKey: String) {
        // With a null context, nothing is built or started.
        context ?: return
        val intent = Intent(
            context,
            MainComposeActivity::class.java
        )
        // The receiving screen has to read the event under this exact "eventKey" extra name.
        intent.putExtra("eventKey", eventKey)
        context?.startActivity(intent)
    }
}
