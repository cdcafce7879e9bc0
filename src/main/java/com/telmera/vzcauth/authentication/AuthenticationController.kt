/*
 * Holds the list of selectable platform and region locations and drives credential login against
 * the selected region endpoint. Construction fills the location list once, either from the
 * supplied list or from built-in defaults that grow in debug mode. Login saves the credentials,
 * checks them and the endpoint, then hands the request to LoginUseCase. Its listener, on success,
 * stores the session token, marks the session logged in and sets the version before notifying the
 * caller. Both preference providers are shared state: they supply the endpoint, platform and debug
 * flag and receive the session results.
 */
package com.telmera.vzcauth.authentication

import com.telmera.vzcauth.data.FleetRegion
import com.telmera.vzcauth.data.RevealRegion
import com.telmera.vzcauth.data.UserDiscoveryEnvironment
import com.telmera.vzcauth.data.VZCLocation
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.data.VZCRegion
import com.telmera.vzcauth.data.VZCVersion
import com.telmera.vzcauth.network.token.LoginErrorType
import com.telmera.vzcauth.network.token.LoginListener
import com.telmera.vzcauth.network.token.LoginUseCase
import com.telmera.vzcauth.preferences.LocalPreferenceProvider
import com.telmera.vzcauth.preferences.SessionPreferenceProvider

internal class AuthenticationController(
    private val loginUseCase: LoginUseCase,
    private val localPreferenceProvider: LocalPreferenceProvider,
    private val sessionSharedPreferences: SessionPreferenceProvider,
    private val initializedLocations: List<VZCLocation>,
) {

    /**
     * Filled only by initAvailableLocations during init and not changed afterwards by this class;
     * getSelectedLocationList exposes this same instance.
     */
    private val availableLocations = ArrayList<VZCLocation>()

    init {
        initAvailableLocations()
    }

    /**
     * Retries with the credentials stored by the previous login call; since the other overload
     * writes them back unchanged, repeated calls keep the stored values.
     */
    fun login(authenticationListener: AuthenticationListener) {
        login(
            sessionSharedPreferences.username,
            sessionSharedPreferences.password,
            authenticationListener
        )
    }

    fun login(
        username: String,
        password: String,
        authenticationListener: AuthenticationListener
    ) {
        // The endpoint is read before validation but checked only after both credentials pass.
        val apiUrl = localPreferenceProvider.getSelectedRegionEndpoint()
        // Credentials are saved before validation, so even a blank username or password overwrites
        // the stored values that the no-argument login later reuses.
        sessionSharedPreferences.username = username
        sessionSharedPreferences.password = password

        // Checks run in order and only the first failure is reported: with both username and
        // password blank, only onInvalidEmail fires and no request is sent.
        when {
            username.isBlank() -> authenticationListener.onInvalidEmail()
            password.isBlank() -> authenticationListener.onInvalidPassword()
            apiUrl.isBlank() -> authenticationListener.onInvalidEndpoint()
            else -> {
                // onLoginStarted fires before the request, and the outcome then arrives through
                // the listener built by createLoginListener.
                authenticationListener.onLoginStarted()
                loginUseCase.login(
                    baseUrl = apiUrl,
                    username = username,
                    password = password,
                    selectedPlatform = localPreferenceProvider.getSelectedPlatform(),
                    loginListener = createLoginListener(authenticationListener),
                )
            }
        }
    }

    fun getUserDiscoveryLocations(): List<UserDiscoveryEnvironment> {
        // A fresh set on each call keeps the first location per environment, so order follows
        // availableLocations; with the debug defaults this yields Development, Test, Staging,
        // Performance, Production.
        val env: MutableSet<UserDiscoveryEnvironment> = HashSet()
        return availableLocations.filter { env.add(it.environment) }.map { it.environment }
    }

    fun getSelectedLocationList(): List<VZCLocation> {
        return availableLocations
    }

    private fun createLoginListener(authenticationListener: AuthenticationListener): LoginListener =
        object : LoginListener {
            // Session state is written before the caller is notified, so onLoginSuccess can
            // already read the token, the logged-in flag and version 2.
            override fun onSuccess(token: String) {
                sessionSharedPreferences.sessionToken = token
                sessionSharedPreferences.loggedIn = true
                localPreferenceProvider.setVersion(VZCVersion.VERSION_2)
                authenticationListener.onLoginSuccess()
            }

            // Failures only forward the error type; the stored token and logged-in flag are left
            // as they were.
            override fun onFailure(loginErrorType: LoginErrorType) {
                authenticationListener.onLoginError(loginErrorType)
            }
        }

    /**
     * Runs once from init, so the debug flag is read only at construction; toggling it later does
     * not change the list.
     */
    private fun initAvailableLocations() {
        // Any caller-supplied list replaces the defaults entirely, including the debug entries,
        // even when debug mode is on.
        if (initializedLocations.isEmpty()) {
            if (localPreferenceProvider.getDebugMode()) {
                // Debug mode prepends twelve non-production locations, giving seventeen in total
                // with the production ones below; the same FleetRegion can appear under more than
                // one environment.
                availableLocations.addAll(
                    listOf<VZCLocation>(
                        VZCLocation(
                            VZCPlatform.REVEAL,
                            VZCRegion.NorthAmerica,
                            UserDiscoveryEnvironment.Development,
                            RevealRegion.Development
                        ),
                        VZCLocation(
                            VZCPlatform.REVEAL,
                            VZCRegion.NorthAmerica,
                            UserDiscoveryEnvironment.Test,
                            RevealRegion.UnitedStatesTest
                        ),
                        VZCLocation(
                            VZCPlatform.REVEAL,
                            VZCRegion.Europe,
                            UserDiscoveryEnvironment.Test,
                            RevealRegion.EuropeTest
                        ),
                        VZCLocation(
                            VZCPlatform.REVEAL,
                            VZCRegion.NorthAmerica,
                            UserDiscoveryEnvironment.Staging,
                            RevealRegion.UnitedStatesStage
                        ),
                        VZCLocation(
                            VZCPlatform.REVEAL,
                            VZCRegion.Europe,
                            UserDiscoveryEnvironment.Staging,
                            RevealRegion.EuropeStage
                        ),
                        VZCLocation(
                            VZCPlatform.REVEAL,
                            VZCRegion.NorthAmerica,
                            UserDiscoveryEnvironment.Performance,
                            RevealRegion.Performance
                        ),
                        VZCLocation(
                            VZCPlatform.FLEET,
                            VZCRegion.NorthAmerica,
                            UserDiscoveryEnvironment.Development,
                            FleetRegion.NorthAmericaTest
                        ),
                        VZCLocation(
                            VZCPlatform.FLEET,
                            VZCRegion.Europe,
                            UserDiscoveryEnvironment.Development,
                            FleetRegion.EuropeTest
                        ),
                        VZCLocation(
                            VZCPlatform.FLEET,
                            VZCRegion.NorthAmerica,
                            UserDiscoveryEnvironment.Test,
                            FleetRegion.NorthAmericaTest
                        ),
                        VZCLocation(
                            VZCPlatform.FLEET,
                            VZCRegion.Europe,
                            UserDiscoveryEnvironment.Test,
                            FleetRegion.EuropeTest
                        ),
                        VZCLocation(
                            VZCPlatform.FLEET,
                            VZCRegion.NorthAmerica,
                            UserDiscoveryEnvironment.Staging,
                            FleetRegion.NorthAmericaStaging
                        ),
                        VZCLocation(
                            VZCPlatform.FLEET,
                            VZCRegion.Europe,
                            UserDiscoveryEnvironment.Staging,
                            FleetRegion.EuropeStaging
                        )
                    )
                )
            }

            // The five production locations are always added when no list was supplied, after any
            // debug entries.
            availableLocations.addAll(
                listOf<VZCLocation>(
                    VZCLocation(
                        VZCPlatform.REVEAL,
                        VZCRegion.NorthAmerica,
                        UserDiscoveryEnvironment.Production,
                        RevealRegion.UnitedStates
                    ),
                    VZCLocation(
                        VZCPlatform.REVEAL,
                        VZCRegion.Europe,
                        UserDiscoveryEnvironment.Production,
                        RevealRegion.Europe
                    ),
                    VZCLocation(
                        VZCPlatform.REVEAL,
                        VZCRegion.NorthAmerica,
                        UserDiscoveryEnvironment.Production,
                        RevealRegion.Australia
                    ),
                    VZCLocation(
                        VZCPlatform.FLEET,
                        VZCRegion.NorthAmerica,
                        UserDiscoveryEnvironment.Production,
                        FleetRegion.NorthAmericaProduction
                    ),
                    VZCLocation(
                        VZCPlatform.FLEET,
                        VZCRegion.Europe,
                        UserDiscoveryEnvironment.Production,
                        FleetRegion.EuropeProduction
                    )
                )
            )
        } else {
            availableLocations.addAll(initializedLocations)
        }
    }

    /**
     * Replaces the stored session token only in debug mode; otherwise the call is silently
     * ignored, and loggedIn is never touched here.
     */
    fun overrideToken(token: String) {
        if (localPreferenceProvider.getDebugMode()) {
            sessionSharedPreferences.sessionToken = token
        }
    }
}
