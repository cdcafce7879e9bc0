package com.telmera.vzcauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.auth0.android.result.SSOCredentials
import com.telmera.module.vzcconfigmanager.ConfigurationManager
import com.telmera.module.vzcconfigmanager.definitions.EnvironmentConfig
import com.telmera.module.vzcconfigmanager.definitions.LoggerExecutionMode
import com.telmera.module.vzcconfigmanager.ui.lifecycle.InAppUpdateActivity
import com.telmera.vzcauth.authentication.AuthenticationController
import com.telmera.vzcauth.data.UserDiscoveryEnvironment
import com.telmera.vzcauth.data.VZCLocation
import com.telmera.vzcauth.data.VZCPlatform
import com.telmera.vzcauth.data.VZCRegion
import com.telmera.vzcauth.data.VZCVersion
import com.telmera.vzcauth.di.VzcAuth
import com.telmera.vzcauth.initial.InitialActivity
import com.telmera.vzcauth.interceptor.AuthorizationHeaderInterceptor
import com.telmera.vzcauth.login.LoginActivity
import com.telmera.vzcauth.login.LogoutActivity
import com.telmera.vzcauth.network.token.LoginErrorType
import com.telmera.vzcauth.network.token.LoginListener
import com.telmera.vzcauth.network.token.LoginUseCase
import com.telmera.vzcauth.network.token.RequestTokenResponseType
import com.telmera.vzcauth.preferences.LocalPreferenceProvider
import com.telmera.vzcauth.preferences.SessionPreferenceProvider
import com.telmera.vzcauth.utils.TokenHelper
import com.telmera.vzcconfigmanager.models.Module
import com.telmera.vzcconfigmanager.models.UpdateType
import com.telmera.vzcconfigmanager.models.api.AuthFlowType
import com.telmera.vzcconfigmanager.models.api.AuthInfo
import com.telmera.vzcconfigmanager.models.api.Region
import com.telmera.vzcconfigmanager.models.api.VzcApplicationConfig
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import timber.log.Timber

/**
 * Auth library manager class to be used by client
 *
 * @param demoButtonVisible set to true, a demo button is shown in the initial screen
 * @param initialScreenLogo a drawable resource id to be used as the logo in the initial screen
 * @param initialScreenTitle a string resource id to be used as the title in the initial screen
 * @param initialScreenDescription a string resource id to be used as the description in the initial screen
 */
class AuthHelper
constructor(
    internal val context: Context,
    private val demoButtonVisible: Boolean = false,
    private val initialScreenLogo: Int = R.drawable.telmera_solidwordmark_wht_rgb,
    private val initialScreenTitle: Int = R.string.initial_title,
    private val initialScreenDescription: Int = R.string.initial_description,
    var debugMode: Boolean = false,
    authAnalytics: IAuthAnalytics? = null,
    private val logoutOnErrorBehaviour: LogoutOnErrorBehaviour
) {

    // The analytics sink lives in the companion, so the most recently constructed AuthHelper
    // decides where events go for every instance.
    init {
        Companion.authAnalytics = authAnalytics
    }

    /**
     * Flow to be use to work with auth events
     */
    val authEventFlow: SharedFlow<AuthEventType> = internalAuthEventFlow.asSharedFlow()

    // Resolved from the Koin root scope on first use; throws if VzcAuth has not started Koin by
    // then.
    internal val loginUseCase: LoginUseCase by lazy {
        VzcAuth.koinApp?.koin?.scopeRegistry?.rootScope?.get<LoginUseCase>()!!
    }

    private val localPreferences: LocalPreferenceProvider by lazy {
        VzcAuth.koinApp?.koin?.scopeRegistry?.rootScope?.get<LocalPreferenceProvider>()!!
    }

    val sessionPreferences: SessionPreferenceProvider by lazy {
        VzcAuth.koinApp?.koin?.scopeRegistry?.rootScope?.get<SessionPreferenceProvider>()!!
    }

    private val authenticationController: AuthenticationController by lazy {
        VzcAuth.koinApp?.koin?.scopeRegistry?.rootScope?.get<AuthenticationController>()!!
    }

    // Only forceResourceOwnerFlow sets this, and nothing here clears it again.
    private var _forceResourceOwnerFlow = false
    val forceResourceOwnerFlow: Boolean
        get() = _forceResourceOwnerFlow

    private val fallbackConfiguration = getFallbackConfiguration()

    private var swapEnvConfig: EnvironmentConfig? = null

    private var swapRegionConfig: VZCRegion? = null

    // App id and version must be stored before the configuration manager is built, because
    // setupConfigManager reads them back from session preferences.
    fun initialize(appId: String, appVersion: String) {
        sessionPreferences.setAppId(appId)
        sessionPreferences.setAppVersion(appVersion)
        // The configuration's update instruction: Required shows its screen and hands on no configuration, so the
        // app goes no further; Recommended shows its prompt and the app goes on once the prompt is closed.
        var update: UpdateType? = null
        getConfiguration({ update = it; if (it == UpdateType.Required) startInAppUpdate(it) {} }) { config ->
            update?.let { startInAppUpdate(it) { initVzcAuth(config) } } ?: initVzcAuth(config)
        }
    }

    private fun startInAppUpdate(updateType: UpdateType, onClosed: () -> Unit) {
        context.startActivity(Intent(context, InAppUpdateActivity::class.java).setAction(updateType.name)
            .putExtra("target-app-id", sessionPreferences.getAppId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("on-closed", object : ResultReceiver(null) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) = onClosed()
            }))
    }

    private fun hasAuthUrlSelected(): Boolean {
        return getSelectedAuthUrl().isNotEmpty()
    }

    // Same setup as initVzcAuth, but control goes back to the caller instead of emitting an event
    // or opening the initial screen.
    private fun reInitVzcAuth(configuration: VzcApplicationConfig, shouldReturnToLogin: () -> Unit) {
        setupLocalConfig(configuration = configuration) {
            shouldReturnToLogin.invoke()
        }

    }

    // After the configuration is installed, a logged-in user only gets ALREADY_LOGGED_IN, and
    // anyone else is sent to the initial screen.
    internal fun initVzcAuth(configuration: VzcApplicationConfig) {
        setupLocalConfig(configuration = configuration) {
            if (isLoggedIn()) {
                sendAuthEvent(AuthEventType.ALREADY_LOGGED_IN)
            } else {
                startInitialPage()
            }
        }

    }

    // Runs on every configuration load, so in debug mode a new DebugTree is planted each time this
    // is called.
    private fun setupLocalConfig(configuration: VzcApplicationConfig, onConfigInstalled: () -> Unit) {
        if (debugMode) {
            Timber.plant(Timber.DebugTree())
        }
        localPreferences.debugMode = debugMode
        localPreferences.setLogoutOnErrorBehaviour(logoutOnErrorBehaviour)

        val auth0Module = readVzvAuthConfig(configuration)
        // Client id and domain are stored only for the PKCE flow with a non-empty client id;
        // otherwise any previously stored values stay in place.
        if (auth0Module?.flow == AuthFlowType.Pkce.key &&
            !auth0Module.authInfo.clientID.isNullOrEmpty()
        ) {
            sessionPreferences.setClientId(auth0Module.authInfo.clientID)
            sessionPreferences.setDomain(auth0Module.authInfo.loginDomain)
        }

        // A stored username and password while the Auth0 flow is configured, with no valid Auth0
        // credentials, is treated as a session that cannot continue, so it is cleared instead of
        // finishing setup.
        if (hasValidBasicFlowCreds() && isAuth0Flow() && !hasValidPkceCreds()) {
            exit()
        } else {
            onConfigInstalled()
        }
    }

    private fun setupConfigManager(): ConfigurationManager {
        return ConfigurationManager(
            context = context,
            appId = sessionPreferences.getAppId(),
            appVersion = sessionPreferences.getAppVersion(),
            environmentConfig = localPreferences.getSelectedConfigManagerEnvironment(),
            loggerMode = LoggerExecutionMode.DEBUG
        )
    }

    // The fallback configuration is passed along so the manager has a value to return; the
    // callback may run after this method returns.
    private fun getConfiguration(onAppUpdateAvailable: (UpdateType) -> Unit = {}, callback: (VzcApplicationConfig) -> Unit) {
        setupConfigManager().getConfiguration(fallbackConfiguration, onAppConfigurationAvailable = {
            callback.invoke(it)
        }, onAppUpdateAvailable)
    }

    // Fails right away without a network call when there is no refresh token; on success the
    // returned refresh token replaces the stored one before the transfer token is handed over.
    fun generateSessionTransferToken(onCompleted: (sttToken: String) -> Unit, onFailure: (error: Exception) -> Unit) {
        val api = buildAuthenticationAPIClient()
        val refreshToken = sessionPreferences.getRefreshToken() ?: run {
            onFailure.invoke(Exception("Refresh token is null"))
            return
        }

        api.ssoExchange(refreshToken)
            .start(object : Callback<SSOCredentials, AuthenticationException> {
                override fun onSuccess(result: SSOCredentials) {
                    sessionPreferences.setRefreshToken(result.refreshToken)
                    onCompleted(result.sessionTransferToken)
                }

                override fun onFailure(error: AuthenticationException) {
                    onFailure.invoke(error)
                }
            })
    }

    // Built once at construction and used as the manager's fallback; both regions use the resource
    // owner flow with fixed API base URLs.
    private fun getFallbackConfiguration(): VzcApplicationConfig {
        val regionModules = mutableListOf<Region>()
        val europeAuthInfo = AuthInfo("https://api.eu.fleetmatics.com")
        val naAuthInfo = AuthInfo("https://api.us.fleetmatics.com")
        val europeModule = Module(KEY_AUTH_MODULE_NAME, "resourceOwner", europeAuthInfo)
        val naModule = Module(KEY_AUTH_MODULE_NAME, "resourceOwner", naAuthInfo)

        regionModules.addAll(
            listOf(
                Region(VZCRegion.NorthAmerica.code(), listOf(naModule)),
                Region(VZCRegion.Europe.code(), listOf(europeModule)),
            )
        )

        return VzcApplicationConfig(regionModules)
    }

    fun startInitialPage() {
        context.startActivity(
            InitialActivity.newIntent(
                context = context,
                demoButtonVisible = demoButtonVisible,
                loginLogo = initialScreenLogo,
                loginTitle = initialScreenTitle,
                loginDescription = initialScreenDescription
            )
        )
    }

    /**
     * Method used to logout users according to the right flow
     *
     * @param reAuth if true, users are re-authenticated after logout
     */
    fun logout(reAuth: Boolean = false) {
        // Stored username and password mean the basic flow, which only needs local state cleared;
        // otherwise logout goes through the browser based Auth0 flow.
        if (hasValidBasicFlowCreds()) {
            exit()
        } else {
            logoutPkce(reAuth)
        }
    }

    // Clears every session preference and then reports LOGOUT_COMPLETED.
    fun exit() {
        sessionPreferences.clear()
        sendAuthEvent(AuthEventType.LOGOUT_COMPLETED)
    }

    private fun logoutPkce(reAuth: Boolean = false) {
        context.startActivity(
            LogoutActivity.newIntent(
                context,
                reAuth
            )
        )
    }

    // Without a stored client id or domain there is no Auth0 session to end in the browser, so
    // only the local session is cleared.
    fun logoutAuth0(activity: Activity, reAuth: Boolean = false, function: () -> Unit) {
        val clientId = sessionPreferences.getClientId() ?: ""
        val domain = sessionPreferences.getDomain() ?: ""

        if (clientId.isEmpty() || domain.isEmpty()) {
            exit()
            return
        }

        val account = Auth0.getInstance(clientId, domain)
        val client = AuthenticationAPIClient(account)
        val storage = SharedPreferencesStorage(context)
        val manager = CredentialsManager(client, storage)

        // The return URL is built from the scheme and domain, so these string resources must match
        // the redirect registered for the Auth0 application.
        val scheme = context.getString(R.string.com_auth0_scheme)
        val returnToUrl = context.getString(
            R.string.com_auth0_redirect_url,
            scheme,
            domain,
            scheme
        )
        WebAuthProvider.logout(account)
            .withScheme(scheme)
            .withReturnToUrl(returnToUrl)
            .start(
                activity,
                object : Callback<Void?, AuthenticationException> {
                    // On failure the reAuth callback still runs, but the local session is always
                    // cleared and no login screen is opened.
                    override fun onFailure(exception: AuthenticationException) {
                        if (reAuth) {
                            function.invoke()
                        }
                        exit()
                    }

                    // The stored Auth0 credentials are cleared first; with reAuth the session
                    // preferences are kept and login opens again instead of calling exit.
                    override fun onSuccess(parsedUri: Void?) {
                        manager.clearCredentials()
                        if (reAuth) {
                            function()
                            context.startActivity(
                                LoginActivity.newIntent(
                                    context,
                                    true
                                )
                            )
                        } else {
                            exit()
                        }
                    }
                }
            )
    }

    // Any other configured behaviour leaves the session untouched; FORCE_LOGOUT is sent before
    // exit so it goes out ahead of LOGOUT_COMPLETED.
    fun forceLogoutBasedOnLogoutOnErrorBehaviour(response: RequestTokenResponseType) {
        when (getLogoutOnErrorBehaviour()) {
            LogoutOnErrorBehaviour.LOGOUT_BEHAVIOUR_ONLY_ON_PASSWORD_MISMATCH ->
                if (response == RequestTokenResponseType.ERROR_PASSWORD_MISMATCH) {
                    sendAuthEvent(AuthEventType.FORCE_LOGOUT)
                    exit()
                }
            LogoutOnErrorBehaviour.LOGOUT_BEHAVIOUR_AT_ANY_POSSIBLE_ERROR -> {
                sendAuthEvent(AuthEventType.FORCE_LOGOUT)
                exit()
            }
            else -> return
        }
    }

    // Getters
    /**
     * Method used to get the stored version of VZC Auth
     *
     * @return a VZCVersion that contains the stored version
     */
    fun getVersion(): VZCVersion = localPreferences.getVersion()

    /**
     * Method used to get the current access token
     *
     * @return a String containing the access token.
     */
    fun getToken(): String {
        return sessionPreferences.getSessionToken()
    }

    /**
     * Method used to get the current username
     * @return a String containing the user name.
     */
    fun getUsername(): String {
        return sessionPreferences.getUsername()
    }

    /**
     * Method to get the current region index selected. Should only be used the get the index of the current selected enum.
     * @return a Int containing the index of the current selected region.
     */
    @Deprecated(message = "Only to support current logged users. Please use getSelectedRegion() instead.")
    fun getSelectedRegionIndex(): Int {
        return localPreferences.getSelectedRegionIndex()
    }

    /**
     * Method used to get the current selected platform
     * @return a VZCPlatform containing the current selected platform
     */
    fun getSelectedPlatform(): VZCPlatform {
        return localPreferences.getSelectedPlatform()
    }

    /**
     * Method to get the current selected region.
     * @return a VZCRegion containing the current selected region
     */
    fun getSelectedRegion(): VZCRegion {
        return localPreferences.getSelectedRegion()
    }

    /**
     * Method to get the current selected region API endpoint
     * @return a String containing the current selected region API Endpoint
     */
    fun getSelectedAuthUrl(): String {
        return localPreferences.getSelectedRegionEndpoint()
    }

    /**
     * Method used to get the current selected environment
     * @return a UserDiscoveryEnvironment containing the current environment
     */
    fun getSelectedEnvironment(): UserDiscoveryEnvironment {
        return localPreferences.getSelectedEnvironment()
    }

    /**
     * Method used to retrieve if user is logged or not. Note: this logged state only refers to VZC Auth.
     */
    fun isLoggedIn(): Boolean {
        return sessionPreferences.getLoggedIn()
    }

    /**
     * Method used to retrieve the Interceptor containing the authorization for network requests
     * @return an Interceptor that must be added into an OkHttpClient
     */
    fun getAuthorizationHeaderInterceptor(): Interceptor = AuthorizationHeaderInterceptor()


    fun getLogoutOnErrorBehaviour(): LogoutOnErrorBehaviour {
        return localPreferences.getLogoutOnErrorBehaviour()
    }

    /**
     * Method used to renew token. <br>
     * This method must only be used in a development build, and only to renew existing credentials
     */
    @Deprecated(message = "For development purposes only")
    fun renewToken() {
        // The basic flow is checked first, so stored username and password win over any Auth0
        // credentials.
        if (hasValidBasicFlowCreds()) {
            loginUseCase.login(
                localPreferences.getSelectedRegionEndpoint(),
                sessionPreferences.getUsername(),
                sessionPreferences.getPassword(),
                localPreferences.getSelectedPlatform(),
                object : LoginListener {
                    override fun onSuccess(token: String) {
                        sessionPreferences.setSessionToken(token)
                        sessionPreferences.setLoggedIn(true)
                    }

                    override fun onFailure(loginErrorType: LoginErrorType) {
                        exit()
                    }
                },
            )
        } else if (hasValidPkceCreds()) {
            // An empty access token from renewal counts as failure and ends the session.
            renewTokenPkce { creds ->
                if (creds.accessToken.isEmpty()) {
                    exit()
                } else {
                    sessionPreferences.setSessionToken(creds.accessToken)
                    sessionPreferences.setRefreshToken(creds.refreshToken)
                    sessionPreferences.setLoggedIn(true)
                }
            }
        }
    }

    /**
     * Method used to expire a token. Used to force token expiration and test new token usage.
     */
    @Deprecated(message = "For development purposes only")
    fun expireToken(): Boolean {
        // Outside debug mode nothing changes and false is returned; in debug mode true is returned
        // even when TokenHelper yields null and no token is overridden.
        return if (debugMode) {
            TokenHelper.expireToken(getToken())?.let {
                authenticationController.overrideToken(
                    it
                )
            }
            true
        } else false
    }

    /**
     * Method used to expire a refresh token. Used to force refresh token expiration and test new refresh token usage.
     */
    @Deprecated(message = "For development purposes only")
    fun expireRefreshToken() {
        sessionPreferences.setRefreshToken(null)
    }

    // Auth0 credentials are looked at only when isAuth0Flow holds, so another platform or a
    // missing client id or domain always gives false.
    fun hasValidPkceCreds(): Boolean {
        return if (isAuth0Flow()) {
            buildCredentialsManager().hasValidCredentials()
        } else {
            false
        }
    }

    // Both username and password must be non-empty to count as basic flow credentials.
    fun hasValidBasicFlowCreds(): Boolean {
        return sessionPreferences.getUsername().isNotEmpty() &&
                sessionPreferences.getPassword().isNotEmpty()
    }

    @Deprecated(message = "For development purposes only")
    internal fun renewTokenPkce(callback: (Credentials) -> Unit) {
        val refreshToken = sessionPreferences.getRefreshToken()
        // Any renewal failure clears the session, and the caller's callback is then not invoked.
        if (refreshToken.isNullOrEmpty()) exit()

        val credentials = buildAuthenticationAPIClient()
        credentials.renewAuth(sessionPreferences.getRefreshToken().orEmpty()).start(object : Callback<Credentials, AuthenticationException> {
            override fun onSuccess(result: Credentials) {
                callback(result)
            }

            override fun onFailure(error: AuthenticationException) {
                exit()
            }
        })
    }

    fun buildAuthenticationAPIClient() = AuthenticationAPIClient(buildAccount())

    private fun buildCredentialsManager(): CredentialsManager {
        val builder = buildAuthenticationAPIClient()
        val storage = SharedPreferencesStorage(context)
        return CredentialsManager(builder, storage)
    }

    /**
     * Method that allows to schedule an environment change for when returning to login, or applying them immediately via the applyChanges function.
     * Note: changes only take effect once applyChanges or applyChangesFromLogin is called.
     * @param newEnvConfig the environment to be changed to
     */
    fun scheduleEnvChange(newEnvConfig: EnvironmentConfig) {
        // Only held in memory until applied, so a scheduled change is lost if this instance is
        // discarded.
        swapEnvConfig = newEnvConfig
    }

    /**
     * Method that allows to schedule a region change for when returning to login, or applying them immediately via the applyChanges function.
     * Note: changes only take effect once applyChanges or applyChangesFromLogin is called.
     * @param newRegion the region to be changed to
     */
    fun scheduleRegionChange(newRegion: VZCRegion) {
        swapRegionConfig = newRegion
    }

    /**
     * Method that allows to apply scheduled changes via the schedule changes functions
     * @param onReturn invoked once the new configuration is installed, if there were scheduled changes.
     */
    fun applyChangesFromLogin(onReturn: () -> Unit) {
        // Each scheduled value is written and then reset, so one call applies it once; nothing
        // loads when nothing was scheduled.
        var scheduled = false

        swapEnvConfig?.let {
            localPreferences.setSelectedConfigManagerEnvironment(it)
            swapEnvConfig = null
            scheduled = true
        }

        swapRegionConfig?.let {
            localPreferences.setSelectedRegion(it)
            swapRegionConfig = null
            scheduled = true
        }

        if (scheduled) {
            // The new configuration is installed through reInitVzcAuth, which returns to the
            // caller instead of opening the initial screen.
            getConfiguration {
                reInitVzcAuth(it, onReturn)
            }
        }
    }

    /**
     * Method that allows to apply scheduled changes via the schedule changes functions
     * @param onLoadingStarted invoked when loading of the new configuration starts, if there were scheduled changes. Can be used to display a loading overlay
     */
    fun applyChanges(onLoadingStarted: () -> Unit) {
        var scheduled = false

        swapEnvConfig?.let {
            localPreferences.setSelectedConfigManagerEnvironment(it)
            swapEnvConfig = null
            scheduled = true
        }

        swapRegionConfig?.let {
            localPreferences.setSelectedRegion(it)
            swapRegionConfig = null
            scheduled = true
        }

        // onLoadingStarted runs before the configuration request, so a loading overlay is visible
        // while it loads; the result goes through initVzcAuth.
        if (scheduled) {
            onLoadingStarted.invoke()
            getConfiguration(callback = ::initVzcAuth)
        }
    }

    fun getAuth0ConfigForLocation(location: VZCLocation, configCallback: (Module?) -> Unit) {
        val region = location.region
        // first() throws when the configuration has no region matching the location's code in
        // lowercase; a missing auth module gives null.
        getConfiguration { config ->
            configCallback(config.regions.first { it.region == region.code().lowercase(Locale.getDefault()) }.modules.firstOrNull { it.module == KEY_AUTH_MODULE_NAME })
        }
    }

    private fun readVzvAuthConfig(configuration: VzcApplicationConfig): Module? {
        // Matched against the selected region ignoring case; with no matching region or no auth
        // module the caller gets null and stored Auth0 settings are kept.
        val auth0Region = configuration.regions.firstOrNull { it.region.equals(localPreferences.getSelectedRegion().code(), true) }
            ?: return null
        return auth0Region.modules.firstOrNull { it.module == KEY_AUTH_MODULE_NAME }
    }

    /**
     * Method used to get if the current selected flow is Auth0
     **/
    fun isAuth0Flow(): Boolean {
        // Needs a stored client id, a stored domain and the REVEAL platform all at once.
        return sessionPreferences.getClientId().isNullOrEmpty().not() &&
                sessionPreferences.getDomain().isNullOrEmpty().not() &&
                localPreferences.getSelectedPlatform() == VZCPlatform.REVEAL
    }

    /**
     * Method to get the stored Auth0 domain
     **/

    fun getAuth0Domain(): String {
        return sessionPreferences.getDomain() ?: ""
    }

    // Credentials go into the Auth0 credentials store and into session preferences, so
    // hasValidPkceCreds and getToken both see the new session.
    fun onAuth0CredentialsSuccess(credentials: Credentials) {
        val account = buildAccount()
        val client = AuthenticationAPIClient(account)
        val storage = SharedPreferencesStorage(context)
        val manager = CredentialsManager(client, storage)

        manager.saveCredentials(credentials)

        sessionPreferences.setLoggedIn(true)
        // toString() stores the text "null" when the profile has no email.
        sessionPreferences.setUsername(credentials.user.email.toString())
        sessionPreferences.setSessionToken(credentials.accessToken)
        sessionPreferences.setRefreshToken(credentials.refreshToken)
    }

    // Missing client id or domain become empty strings instead of null.
    private fun buildAccount(): Auth0 {
        val clientId = sessionPreferences.getClientId() ?: ""
        val domain = sessionPreferences.getDomain() ?: ""
        return Auth0.getInstance(clientId, domain)
    }

    // Stores the credentials before reporting analytics and LOGIN_COMPLETED, so listeners already
    // see a logged-in state.
    fun onAuth0LoginSuccess(credentials: Credentials) {
        onAuth0CredentialsSuccess(credentials)

        Companion.authAnalytics?.sendEvent(AUTH0_LOGIN_SUCCESSFUL)

        sendAuthEvent(AuthEventType.LOGIN_COMPLETED)
    }

    /**
     * Method used to store a renewed STS token as the current session token.
     */
    fun onStsTokenRenewal(token: String) {
        sessionPreferences.setSessionToken(token)
    }

    /**
     * Method used to force authentication via Resource Owner flow. Should only be used in debug mode. Don't use in production.
     */
    @Deprecated(message = "Should only be used in debug mode. Don't use in production.")
    fun forceResourceOwnerFlow() {
        // Sets debug mode in both the stored preferences and this instance, and this remains in
        // effect for later setup calls.
        localPreferences.debugMode = true
        _forceResourceOwnerFlow = true
        debugMode = true
    }

    /**
     * Used to change the auth region and its API Endpoint directly. It is recommended to use this method instead of directly working the
     * local preferences.
     * @param location value to be used as the location
     */
    fun saveLocation(location: VZCLocation) {
        // Platform, region and endpoint are written together so getSelectedAuthUrl stays
        // consistent with the selected region.
        localPreferences.setSelectedPlatform(location.platform)
        localPreferences.setSelectedRegion(location.region)
        localPreferences.setSelectedRegionEndpoint(location.regionConfig.apiBaseUrl())
    }

    /**
     * Method used to save the Auth0 configuration
     * Note: this configuration is overridden when retrieved via remote configuration
     **/
    fun saveAuth0Config(clientId: String, domainUrl: String) {
        sessionPreferences.setClientId(clientId)
        sessionPreferences.setDomain(domainUrl)
    }

    companion object {

        const val AUTH0_ORPHAN_SESSION = "Auth0OrphanSession"
        private const val AUTH0_LOGIN_SUCCESSFUL = "Auth0LoginSuccessful"

        const val AUTH0_EMPTY_REFRESH_TOKEN_BF_RENEW = "Auth0EmptyRefreshTokenBeforeRenewal"
        const val AUTH0_EMPTY_REFRESH_TOKEN_AF_RENEW = "Auth0EmptyRefreshTokenAfterRenewal"
        const val STS_LOGIN_SUCCESSFUL = "STSLoginSuccessful"

        private const val KEY_AUTH_MODULE_NAME = "vzc.auth"

        internal var authAnalytics: IAuthAnalytics? = null

        /**
         * A MutableSharedFlow with no replay and no buffer, so events emitted while nobody
         * collects authEventFlow are dropped, and each emit suspends until current collectors have
         * taken it.
         */
        internal val internalAuthEventFlow = MutableSharedFlow<AuthEventType>()

        /**
         * Each call launches a new coroutine on MainScope, so emission never blocks the caller,
         * but two quick calls are not guaranteed to reach collectors in call order.
         */
        internal fun sendAuthEvent(authEventType: AuthEventType) {
            MainScope().launch {
                internalAuthEventFlow.emit(authEventType)
            }
        }
    }
}
