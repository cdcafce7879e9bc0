/*
 * Builds and keeps a standalone Koin application from the base modules for the given authorization
 * provider plus the self-install modules. Debug-level logging is on only when the provider reports
 * debug. startKoin must run before getKoinApp.
 */
package com.telmera.selfinstall.di

import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication

object VsiContext {

    private lateinit var koinApp: KoinApplication

    fun startKoin(authProvider: ProvidesSelfInstallAuthorization) {
        koinApp = koinApplication {
            if (authProvider.isDebug()) {
                androidLogger(level = Level.DEBUG)
            }
            androidContext(ApplicationContextHolder.context)
            val modules = baseModules(authProvider) + getSIModules()
            modules(modules)
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if startKoin has not run yet.
     */
    fun getKoinApp(): KoinApplication = koinApp
}
