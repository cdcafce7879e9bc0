/*
 * Koin module that wires the authentication, password-reset and user-discovery pieces, expecting
 * an Android Context from another loaded module. The preference wrappers and
 * AuthenticationController are factories, so each injection builds a new one; everything else is
 * created once and shared. Koin resolves definitions lazily, so their order in this block does not
 * matter.
 */
package com.telmera.vzcauth.di

import android.content.Context
import com.telmera.vzcauth.authentication.AuthenticationController
import com.telmera.vzcauth.forgotPassword.ForgotPasswordController
import com.telmera.vzcauth.navigation.NavigationHelper
import com.telmera.vzcauth.network.forgotPassword.ForgotPasswordUseCase
import com.telmera.vzcauth.network.token.AuthScope
import com.telmera.vzcauth.network.token.LoginUseCase
import com.telmera.vzcauth.network.userDiscovery.IUserDiscoveryProvider
import com.telmera.vzcauth.network.userDiscovery.UserDiscoveryProvider
import com.telmera.vzcauth.preferences.LocalPreferenceProvider
import com.telmera.vzcauth.preferences.LocalSharedPreferences
import com.telmera.vzcauth.preferences.SessionPreferenceProvider
import com.telmera.vzcauth.preferences.SessionSharedPreferences
import com.telmera.vzcauth.userDiscovery.UserDiscoveryController
import com.telmera.vzcauth.utils.Encoder
import org.koin.dsl.module

val authModule = module {
    factory<LocalPreferenceProvider> { LocalSharedPreferences(get<Context>()) }

    // Built once with both DRIVER and USER scopes, so every AuthenticationController shares this
    // login use case.
    single { LoginUseCase(get<Context>(), listOf(AuthScope.DRIVER, AuthScope.USER)) }
    single { ForgotPasswordUseCase(get<Context>()) }

    factory<SessionPreferenceProvider> {
        SessionSharedPreferences(get<Context>())
    }

        // The argument is resolved by the constructor's parameter type, which must be defined in
        // some loaded module.
        single { Encoder(get()) }

        // The fourth argument is likewise resolved purely by its declared type.
        factory {
            AuthenticationController(
                get<LoginUseCase>(),
                get<LocalPreferenceProvider>(),
                get<SessionPreferenceProvider>(),
                get()
            )
        }

        // Unlike AuthenticationController, this is a single, so its state outlives any one screen.
        // It offers the locations the login offers (the given list, or the built-in one when none is given).
        single {
            // The location list is read once, when this singleton is first resolved, from an
            // AuthenticationController built just for that call.
            ForgotPasswordController(
                get<LocalPreferenceProvider>(),
                get<SessionPreferenceProvider>(),
                get<AuthenticationController>().getSelectedLocationList(),
                get<ForgotPasswordUseCase>()
            )
        }

        single {
            UserDiscoveryController(
                get<IUserDiscoveryProvider>(),
                get<NavigationHelper>()
            )
        }

        single<IUserDiscoveryProvider> { UserDiscoveryProvider() }

        // Registers the NavigationHelper object itself instead of constructing an instance.
        single { NavigationHelper }
    }
