/*
 * Drives the login screen by validating credentials, running user discovery and choosing between
 * an Auth0 login (started through the view) and a password (resource owner) login shown on the
 * same screen. Its collaborators are pulled lazily from the Koin root scope on first use, so
 * VzcAuth.koinApp must be set up before any method touches them. Typed credentials are written to
 * session preferences so later callbacks can read or restore them. Discovery either resolves one
 * location, sends the view to a platform or region selection page, or falls back to
 * invokeSelfSelection. The ids picked on those pages come back through continueAuthentication or
 * onLocationSelected, and the chosen location is stored in local preferences, where
 * privacyPolicyClicked later reads the platform.
 */
package com.telmera.vzcauth.login

import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.authentication.AuthenticationController
import com.telmera.vzcauth.authentication.AuthenticationListener
import com.telmera.vzcauth.data.UserDiscoveryEnvironment
import com.telmera.vzcauth.data.VZCLocation
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.data.VZCRegion
import com.telmera.vzcauth.di.VzcAuth
import com.telmera.vzcauth.navigation.NavigationHelper
import com.telmera.vzcauth.network.token.LoginErrorType
import com.telmera.vzcauth.preferences.LocalPreferenceProvider
import com.telmera.vzcauth.preferences.SessionPreferenceProvider
import com.telmera.vzcauth.userDiscovery.IUserDiscoveryCallback
import com.telmera.vzcauth.userDiscovery.UserDiscoveryController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoginPresenter(private val view: LoginContract.View) :
    LoginContract.Presenter, AuthenticationListener {

    /**
     * Each lazy field resolves its type from the Koin root scope once, on first access; a null
     * anywhere in the chain makes the !! throw a NullPointerException.
     */
    val authHelper: AuthHelper by lazy {
        VzcAuth.koinApp?.koin?.scopeRegistry?.rootScope?.get()!!
    }
    private val sessionPreferences: SessionPreferenceProvider by lazy {
        VzcAuth.koinApp?.koin?.scopeRegistry?.rootScope?.get()!!
    }
    private val localPreferences: LocalPreferenceProvider by lazy {
        VzcAuth.koinApp?.koin?.scopeRegistry?.rootScope?.get()!!
    }
    private val authenticationController: AuthenticationController by lazy {
        VzcAuth.koinApp?.koin?.scopeRegistry?.rootScope?.get()!!
    }
    private val userDiscoveryController: UserDiscoveryController by lazy {
        VzcAuth.koinApp?.koin?.scopeRegistry?.rootScope?.get()!!
    }

    override fun onCreate() {
        // The environment selector appears only in debug mode, but loading is hidden in both
        // cases.
        if (localPreferences.getDebugMode()) {
            view.showEnvironmentSelector()
            view.initEnvironmentSpinner(authenticationController.getUserDiscoveryLocations())
        }
        view.hideLoading()
    }

    override fun loginButtonClicked(username: String, password: String) {
        view.showLoading()
        // Credentials are stored before validation, even when blank, so hasCredentialError can put
        // back what the user typed.
        sessionPreferences.setUsername(username)
        sessionPreferences.setPassword(password)
        if (username.isBlank()) {
            onInvalidEmail()
        } else if (password.isBlank()) {
            onInvalidPassword()
        } else {
            authenticationController.login(username, password, this)
        }
    }

    override fun privacyPolicyClicked() {
        when (localPreferences.getSelectedPlatform()) {
            VZCPlatform.REVEAL -> view.openRevealPrivacyPolicyPage()

            VZCPlatform.FLEET -> view.openFleetPrivacyPolicyPage()

            else -> {}
        }
    }

    override fun termsAndConditionsClicked() {
        view.openTermsAndConditions()
    }

    override fun forgotPasswordClicked() {
        view.openForgotPasswordPage()
    }

    override fun userDiscoveryEnvironmentSelected(environment: UserDiscoveryEnvironment) {
        localPreferences.setSelectedEnvironment(environment)
    }

    override fun onStopCalled() {
        view.hideLoading()
    }

    /**
     * Only non-blank stored values are written back, so a field whose stored value is blank is
     * left as the view has it.
     */
    override fun hasCredentialError() {
        view.showLoginError()
        view.hideLoading()
        val username: String = sessionPreferences.getUsername()
        if (!username.isBlank()) {
            view.setUsername(username)
        }
        val password: String = sessionPreferences.getPassword()
        if (!password.isBlank()) {
            view.setPassword(password)
        }
    }

    override fun onUserNameUpdate(username: String) {
        view.setUsername(username)
    }

    override fun showLoading() {
        view.showLoading()
    }

    override fun onInvalidEndpoint() {}

    override fun continueAuthentication(platformId: Int, regionId: Int) {
        val username = sessionPreferences.getUsername()
        // The Auth0 path needs the REVEAL platform and an Auth0 flow; otherwise a blank username
        // or a zero id makes the call do nothing, leaving the loading state unchanged.
        if (platformId == VZCPlatform.REVEAL.id() && authHelper.isAuth0Flow()) {
            var region : VZCRegion? = null
            // Linear search for the region enum with a matching id; region stays null if none
            // matches.
            for (e in VZCRegion.values()) {
                if (e.id() == regionId) {
                    region = e
                    break
                }
            }
            val selectedLocation = getSelectedLocation(platformId, regionId)
            // The lookup also requires the stored environment to match, so valid ids from another
            // environment still end in a login error.
            if (selectedLocation == null) {
                view.hideLoading()
                view.showLoginError()
            } else {
                // The region change is scheduled first, and the Auth0 login starts only in the
                // completion callback of applyChangesFromLogin, moved to the main dispatcher so
                // loginAuth0's view calls run on the main thread.
                authHelper.scheduleRegionChange(region!!)
                authHelper.applyChangesFromLogin {
                    CoroutineScope(Dispatchers.Main).launch {
                        loginAuth0(username, selectedLocation)
                    }
                }
            }
        } else if (!(username.isBlank() || platformId == 0 || regionId == 0)) {
            // The password field is shown first, then onLocationSelected saves the location and
            // moves focus to that field.
            loginResourceOwner()
            onLocationSelected(platformId, regionId)
        }
    }

    override fun onLocationSelected(platformId: Int, regionId: Int) {
        val selectedLocation = getSelectedLocation(platformId, regionId)
        if (selectedLocation == null) {
            view.showLoginError()
        } else {
            saveLocationSelected(selectedLocation)
            view.focusOnPasswordField()
        }
    }

    /**
     * Returns the first location whose platform id, region id and environment all equal the
     * inputs; for example, platform 1 and region 2 stored under a different environment are
     * skipped, and the result is null.
     */
    private fun getSelectedLocation(platformId: Int, regionId: Int): VZCLocation? {
        var selectedLocation: VZCLocation? = null
        for (location: VZCLocation in userDiscoveryController.locations) {
            if (location.platform.id() == platformId
                && location.region.id() == regionId
                && location.environment == localPreferences.getSelectedEnvironment()
            ) {
                selectedLocation = location
                break
            }
        }
        return selectedLocation
    }

    override fun onForgotPasswordResult(username: String?) {
        view.hideLoading()
        if (username != null) {
            view.setUsername(username)
        }
    }

    /**
     * Only validates and stores the username; on success, loading stays shown and discovery is not
     * started here.
     */
    override fun onContinueClicked(username: String) {
        view.showLoading()
        if (username.isBlank()) {
            onInvalidEmail()
        } else {
            sessionPreferences.setUsername(username)
        }
    }

    override fun userDiscoveryService(username: String) {
        userDiscoveryController.discovery(username,
            authenticationController.getSelectedLocationList(),
            localPreferences.getSelectedEnvironment(),
            object : IUserDiscoveryCallback {
                // The location is saved before choosing a flow; FLEET or a forced resource-owner
                // flow leads to the password field, and any other platform goes to Auth0.
                override fun onSingleLocation(location: VZCLocation) {
                    saveLocationSelected(location)
                    if (location.platform != VZCPlatform.FLEET
                        && !authHelper.forceResourceOwnerFlow
                    ) {
                        loginAuth0(username, location)
                    } else {
                        loginResourceOwner()
                    }
                }

                override fun onMultiplePlatforms() {
                    view.navigateToPlatformSelectionPage()
                }

                override fun onMultipleRegions() {
                    view.navigateToRegionSelectionPage()
                }

                // Finding no location and a failed discovery both fall back to manual selection
                // based on the locations already known to the controller.
                override fun onNotAvailableLocation() {
                    invokeSelfSelection()
                }

                override fun onFailure() {
                    invokeSelfSelection()
                }
            })
    }

    internal fun loginAuth0(username: String, location: VZCLocation) {
        view.showLoading()
        view.startAuth0Login(username, location)
    }

    internal fun loginResourceOwner() {
        view.hideLoading()
        view.showPasswordField()
    }

    internal fun saveLocationSelected(location: VZCLocation) {
        // Region, platform and the region config's auth base URL are stored together, so later
        // steps read one consistent location.
        localPreferences.setSelectedRegion(location.region)
        localPreferences.setSelectedPlatform(location.platform)
        localPreferences.setSelectedRegionEndpoint(location.regionConfig.authBaseUrl())
    }

    override fun onInvalidEmail() {
        view.hideLoading()
        view.showUsernameWarning()
    }

    override fun onInvalidPassword() {
        view.hideLoading()
        view.showPasswordWarning()
    }

    override fun onLoginStarted() {
        view.showLoading()
    }

    override fun onLoginSuccess() {
        view.sendSuccessBroadcast()
    }

    /**
     * Loading is hidden for every error type, but only the listed types show a message; any other
     * type shows nothing.
     */
    override fun onLoginError(loginErrorType: LoginErrorType) {
        view.hideLoading()
        when (loginErrorType) {
            LoginErrorType.NO_CONNECTION -> view.showConnectionError()

            LoginErrorType.UNSUCCESSFUL_RESPONSE, LoginErrorType.EMPTY_TOKEN -> view.showLoginError()
            else -> {}
        }
    }

    internal fun invokeSelfSelection() {
        // The state is derived from the known locations; any result other than the two selection
        // pages ends with loading hidden and a login error.
        val initialState = NavigationHelper.getInitialState(userDiscoveryController.locations)
        when (initialState) {
            NavigationHelper.VZCAuthState.PLATFORM_SELECTION -> view.navigateToPlatformSelectionPage()
            NavigationHelper.VZCAuthState.REGION_SELECTION -> view.navigateToRegionSelectionPage()
            else -> {
                view.hideLoading()
                view.showLoginError()
            }
        }
    }

    /**
     * Registers this presenter with the view during construction; the lazy fields are not resolved
     * here.
     */
    init {
        view.setPresenter(this)
    }
}
