/*
 * Builds the Koin module with the self-install module's shared singletons: preferences, a Wi-Fi
 * helper chosen by API level, and the authorization provider with the two loggers it supplies.
 */
package com.telmera.selfinstall.di

import android.os.Build

import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import com.telmera.selfinstall.util.Android10PlusWifiConnectionUtil
import com.telmera.selfinstall.util.Android9WifiConnectionUtil
import com.telmera.selfinstall.util.SharedPreferencesUtil
import com.telmera.selfinstall.util.WifiConnectionUtil

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

internal fun baseModule(authorizationProvider: ProvidesSelfInstallAuthorization): Module {
    return module {
        single { SharedPreferencesUtil(androidContext()) }
        single<WifiConnectionUtil> {
            // API 29 is Android 10; older devices get the Android 9 implementation.
            if (Build.VERSION.SDK_INT >= 29) {
                // get() resolves the second constructor argument from this module's definitions.
                Android10PlusWifiConnectionUtil(androidContext(), get())
            } else {
                Android9WifiConnectionUtil(androidContext(), get())
            }
        }

        // The provider passed to initialise is registered as-is, so every later lookup returns
        // that same instance.
        single { authorizationProvider }
        // Both loggers are read from the provider when first requested rather than when the module
        // is built.
        single { get<ProvidesSelfInstallAuthorization>().analyticsLogger }
        single { get<ProvidesSelfInstallAuthorization>().vzcLogger }
    }
}

/**
 * Wrapped in a list because VsiContext.startKoin takes modules in that form.
 */
fun baseModules(authorizationProvider: ProvidesSelfInstallAuthorization) : List<Module>{
    return listOf(baseModule(authorizationProvider))
}
