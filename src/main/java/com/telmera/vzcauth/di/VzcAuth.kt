/*
 * Sets up one private Koin application, kept apart from any global Koin, holding the auth module
 * plus the caller's helper, location list and extra modules.
 */
package com.telmera.vzcauth.di

import android.content.Context
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.data.VZCLocation
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module

object VzcAuth {

    var koinApp: KoinApplication? = null

    fun init(context: Context, authHelper: AuthHelper, availableLocationList: List<VZCLocation>, overridingModules: List<Module> = emptyList()) {
        // Later calls are ignored, so the first call's arguments stay in effect.
        if (koinApp == null) {
            koinApp = KoinApplication.init().apply {
                androidContext(context)
                modules(authModule)
            }
            koinApp?.apply {
                // Loaded after authModule, so these definitions follow it in load order.
                koin.loadModules(
                    listOf(
                        module { single { authHelper } },
                        module { single { availableLocationList } }
                    ) + overridingModules
                )
            }
        }
    }
}
