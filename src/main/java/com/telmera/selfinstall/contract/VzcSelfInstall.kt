package com.telmera.selfinstall.contract

import android.content.Context

import com.telmera.selfinstall.data.di.dataModule
import com.telmera.selfinstall.di.presentationModule
import com.telmera.selfinstall.di.selfInstallModule
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.network.di.networkModule
import com.telmera.selfinstall.network.env.VzcSelfInstallAuthProvider
import com.telmera.vzclogs.VzcLogger

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The main class for the self-install module.
 *
 * Use initialize to init the module
 *
 * @param vzcSelfInstallAuthProvider auth data for http requests
 * @param logger logger to be used
 * @param analytics analytics to be used
 */
class VzcSelfInstall(
    private val context: Context,
    private val vzcSelfInstallAuthProvider: VzcSelfInstallAuthProvider,
    private val logger: VzcLogger,
    private val analytics: VzcSelfInstallAnalytics,
) {

    /**
     * This initializes koin, the main library behind the self-install module
     */
    val initialize: Unit
        get() = initKoin(context, vzcSelfInstallAuthProvider, logger, analytics)

    /**
     * This method allow to start the koin or update modules if already started
     */
    private fun initKoin(
        context: Context,
        vzcSelfInstallAuthProvider: VzcSelfInstallAuthProvider,
        logger: VzcLogger,
        analytics: VzcSelfInstallAnalytics,
    ) {
        // Koin runs as one process-wide container, so a second instance of this class must not
        // call startKoin again.
        val koinApplication = GlobalContext.getKoinApplicationOrNull()
        // Built before the branch so both paths register the same module with the current auth
        // provider, logger and analytics.
        val modules = listOf(getModules(vzcSelfInstallAuthProvider, logger, analytics))
        if (koinApplication != null) {
            // Override is allowed so these definitions replace any already registered, letting a
            // new auth provider or logger take effect.
            koinApplication.koin.loadModules(modules, allowOverride = true)
        } else {
            startKoin {
                // The debug check runs only when Koin is first started; later calls keep whatever
                // logger level Koin already has.
                if (vzcSelfInstallAuthProvider.isDebug) {
                    androidLogger(Level.DEBUG)
                }
                androidContext(context)
                modules(modules)
            }
        }
    }

    /**
     * Collect all the child modules that are used in the self-install module
     */
    internal fun getModules(
        vzcSelfInstallAuthProvider: VzcSelfInstallAuthProvider,
        logger: VzcLogger,
        analytics: VzcSelfInstallAnalytics,
    ): Module {
        // The three singles hand back the instances passed in here, so the included modules
        // receive this caller's objects.
        return module {
            single<VzcSelfInstallAuthProvider> { vzcSelfInstallAuthProvider }
            single<VzcLogger> { logger }
            single<VzcSelfInstallAnalytics> { analytics }
            includes(networkModule, dataModule, presentationModule, selfInstallModule)
        }
    }
}
