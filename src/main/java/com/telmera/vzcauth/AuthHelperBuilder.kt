/*
 * Collects login screen, analytics, scope, location and session settings through chained setters
 * and turns them into an AuthHelper. The setters only store values; build() constructs the
 * AuthHelper and then passes it to VzcAuth.init along with the location list and a list of Koin
 * modules. That list holds an optional SessionPreferenceProvider override followed by a module
 * defining LoginUseCase. Settings must be made before build() for the AuthHelper constructor and
 * VzcAuth.init to see them.
 */
package com.telmera.vzcauth

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.telmera.vzcauth.LogoutOnErrorBehaviour.LOGOUT_BEHAVIOUR_AT_ANY_POSSIBLE_ERROR
import com.telmera.vzcauth.data.VZCLocation
import com.telmera.vzcauth.di.VzcAuth
import com.telmera.vzcauth.network.token.AuthScope
import com.telmera.vzcauth.network.token.LoginUseCase
import com.telmera.vzcauth.preferences.SessionPreferenceProvider

import org.koin.core.module.Module
import org.koin.dsl.module

class AuthHelperBuilder(private val context: Context) {
    private var debugMode: Boolean = false
    private var demoButtonVisible = false
    private var authAnalytics: IAuthAnalytics? = null
    /**
     * This field is internal rather than private, so other code in this module can read or set it.
     * Null means overrideModulesIfAny contributes no module.
     */
    internal var sessionPrefOverride: SessionPreferenceProvider? = null
    /**
     * Stays empty unless setAvailableLocationList is called, and is passed unchanged to
     * VzcAuth.init.
     */
    private var availableLocationList: List<VZCLocation> = listOf()
    /**
     * Defaults to the DRIVER and USER scopes; build() hands it to the LoginUseCase.
     */
    private var authenticationScope: List<AuthScope> = listOf(AuthScope.DRIVER, AuthScope.USER)
    private var initialScreenLogo: Int = R.drawable.telmera_solidwordmark_wht_rgb
    private var initialScreenTitle: Int = R.string.initial_title
    private var initialScreenDescription: Int = R.string.initial_description
    private var logoutOnErrorBehaviour: LogoutOnErrorBehaviour = LOGOUT_BEHAVIOUR_AT_ANY_POSSIBLE_ERROR


    fun setAvailableLocationList(availableLocationList: List<VZCLocation>): AuthHelperBuilder {
        this.availableLocationList = availableLocationList
        return this
    }

    fun setAuthenticationScope(authenticationScope: List<AuthScope>):AuthHelperBuilder{
        this.authenticationScope = authenticationScope
        return this
    }

    fun setDemoButtonVisibility(visible:Boolean) = apply { demoButtonVisible = visible }

    fun setLogoutOnErrorBehaviour(logoutOnErrorBehaviour: LogoutOnErrorBehaviour) = apply {
        this.logoutOnErrorBehaviour = logoutOnErrorBehaviour
    }

    fun setAuthAnalytics(authAnalytics: IAuthAnalytics) = apply {
        this.authAnalytics = authAnalytics
    }
    /**
     * Calling this with no argument sets R.drawable.vzc_logo_png, which is not the field's
     * starting value. Skipping the call and calling it bare therefore give different logos.
     */
    fun setInitialScreenLogo(@DrawableRes initialScreenLogo: Int = R.drawable.vzc_logo_png) = apply { this.initialScreenLogo = initialScreenLogo }

    fun setInitialScreenTitle(@StringRes initialScreenTitle: Int) = apply { this.initialScreenTitle = initialScreenTitle }

    fun setInitialScreenDescription(@StringRes initialScreenDescription: Int) = apply { this.initialScreenDescription = initialScreenDescription }

    fun setDebugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }

    /**
     * Overrides the [SessionPreferenceProvider] definition with the given one.
     * Use with Caution!
     */
    fun overrideSessionPreferences(sessionPreferencesOverride: SessionPreferenceProvider) = apply {
        sessionPrefOverride = sessionPreferencesOverride
    }

    fun build(): AuthHelper {
        val authHelper = AuthHelper(
            context = context,
            demoButtonVisible = demoButtonVisible,
            initialScreenLogo = initialScreenLogo,
            initialScreenTitle = initialScreenTitle,
            initialScreenDescription = initialScreenDescription,
            debugMode = debugMode,
            authAnalytics = authAnalytics,
            logoutOnErrorBehaviour = logoutOnErrorBehaviour
        )
        // The LoginUseCase definition reads context and authenticationScope when Koin first
        // creates the single, not at this line.
        VzcAuth.init(context, authHelper, availableLocationList, overrideModulesIfAny() + module { single { LoginUseCase(context, authenticationScope) } })
        return authHelper
    }

    /**
     * Builds the modules that override default definitions with the ones provided through builder methods
     */
    private fun overrideModulesIfAny(): List<Module> {
        // With no override stored, no session module is added.
        sessionPrefOverride ?: return listOf()
        return listOf(
            module(createdAtStart = false) {
                single { sessionPrefOverride }
            }
        )
    }
}
