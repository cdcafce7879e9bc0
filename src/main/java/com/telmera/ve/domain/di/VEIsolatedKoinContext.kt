/*
 * Builds a private Koin application that is separate from the global Koin instance, and stores its
 * container in koin so isolated components can resolve dependencies from it. initKoinApp must run
 * before koin or koinApp is read, since both are lateinit.
 */
package com.telmera.ve.domain.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

internal object VEIsolatedKoinContext {
    lateinit var koin: Koin
    lateinit var koinApp: KoinApplication

    fun initKoinApp(
        context: Context,
        externalModules: List<Module> = emptyList(),
        veModules: List<Module> = getVEModules()
    ) {
        // koinApplication creates the app without registering it globally, unlike startKoin.
        koinApp = koinApplication {
            androidLogger()
            androidContext(context)
            modules(externalModules + veModules)
        }
        koin = koinApp.koin
    }
}

/** The modules of the video experience that [VEIsolatedKoinContext] starts by default. */
internal fun getVEModules(): List<Module> = VEModules
