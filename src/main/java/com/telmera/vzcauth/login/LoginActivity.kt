/*
 * LoginActivity is the View half of a presenter pair. LoginPresenter is built in onCreate and
 * reaches this class through setPresenter. After that, every click, selection-page result and
 * lifecycle stop is passed on to the presenter. The visibility of the password field is the only
 * record of which step the page is on. loginClicked reads it to choose between running user
 * discovery and logging in. Login can end in two ways: the password flow through
 * sendSuccessBroadcast, or the hosted login through startAuth0Login. Both return RESULT_OK, which
 * InitialActivity uses to close itself.
 */
package com.telmera.vzcauth.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.google.android.material.textfield.TextInputLayout
import com.telmera.vzcauth.AuthEventType
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.R
import com.telmera.vzcauth.data.UserDiscoveryEnvironment
import com.telmera.vzcauth.data.VZCLocation
import com.telmera.vzcauth.di.VzcAuth
import com.telmera.vzcauth.forgotPassword.ForgotPasswordActivity
import com.telmera.vzcauth.platformSelection.PlatformSelectionActivity
import com.telmera.vzcauth.policy.PrivacyPolicyActivity
import com.telmera.vzcauth.policy.SimpleWebViewActivity
import com.telmera.vzcauth.regionSelection.RegionSelectionActivity
import com.telmera.vzcauth.utils.InputLayoutTextWatcher

/**
 * The login page. The username comes first: Continue runs user discovery, which picks the platform and region
 * (or asks for them); the resource owner flow then asks for the password, the hosted login opens its page.
 */
class LoginActivity : AppCompatActivity(), LoginContract.View {

    /**
     * This field is only assigned through setPresenter. The LoginPresenter built in onCreate is
     * not stored here, so any presenter call before setPresenter has run throws on the
     * uninitialised lateinit.
     */
    private lateinit var presenter: LoginContract.Presenter
    private lateinit var progressBarLoading: View
    private lateinit var containerLayout: View
    private lateinit var textViewErrorMessage: TextView
    private lateinit var errorIcon: View
    private lateinit var errorTextLayout: View
    private lateinit var inputLayoutUsername: TextInputLayout
    private lateinit var inputLayoutPassword: TextInputLayout
    private lateinit var editTextUsername: EditText
    private lateinit var editTextPassword: EditText
    private lateinit var buttonLogin: Button
    private lateinit var textViewForgotPassword: View

    /**
     * This has the same rule as on the initial page: the Koin container must already be started,
     * or the !! throws on first use.
     */
    internal val authHelper: AuthHelper by lazy { VzcAuth.koinApp?.koin?.get<AuthHelper>()!! }

    companion object {
        private const val NEW_TASK = "newTask"
        private const val PLATFORM_ID_KEY = "platformId"
        private const val REGION_ID_KEY = "regionId"
        /**
         * This key is read from the forgot-password page's result. It carries the username back so
         * it can be filled in on this page.
         */
        private const val USERNAME_FORGOT_PASSWORD_KEY = "username"
        /**
         * This is a custom result code from the selection pages. It cannot be mistaken for the
         * standard results, because RESULT_OK is -1 and RESULT_CANCELED is 0.
         */
        private const val LOCATION_SELECTION_ERROR = 2
        private const val PLATFORM_SELECTION_REQUEST_CODE = 10
        private const val REGION_SELECTION_REQUEST_CODE = 11
        private const val FORGOT_PASSWORD_REQUEST_CODE = 12

        /**
         * newTask is set when it is started from outside an activity (AuthHelper's application context).
         */
        fun newIntent(context: Context, newTask: Boolean) =
            Intent(context, LoginActivity::class.java).apply {
                // The newTask extra is stored along with the flag, so the page can tell how it was
                // started.
                if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(NEW_TASK, newTask)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vzc_activity_login)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        progressBarLoading = findViewById(R.id.progressBarLoading)
        containerLayout = findViewById(R.id.containerLayout)
        textViewErrorMessage = findViewById(R.id.textViewErrorMessage)
        errorIcon = findViewById(R.id.errorIcon)
        errorTextLayout = findViewById(R.id.errorTextLayout)
        inputLayoutUsername = findViewById(R.id.inputLayoutUsername)
        inputLayoutPassword = findViewById(R.id.inputLayoutPassword)
        editTextUsername = findViewById(R.id.editTextUsername)
        editTextPassword = findViewById(R.id.editTextPassword)
        buttonLogin = findViewById(R.id.buttonLogin)
        textViewForgotPassword = findViewById(R.id.textViewForgotPassword)
        // Each watcher is given the layout of its own field.
        editTextUsername.addTextChangedListener(InputLayoutTextWatcher(inputLayoutUsername))
        editTextPassword.addTextChangedListener(InputLayoutTextWatcher(inputLayoutPassword))

        // This call is expected to register the presenter through setPresenter. The click
        // listeners and presenter.onCreate below depend on that having happened.
        LoginPresenter(this)
        buttonLogin.setOnClickListener { loginClicked() }
        textViewForgotPassword.setOnClickListener { presenter.forgotPasswordClicked() }
        findViewById<View>(R.id.privacyPolicy).setOnClickListener { presenter.privacyPolicyClicked() }
        findViewById<View>(R.id.textView).setOnClickListener { presenter.termsAndConditionsClicked() }
        // This runs last, so the presenter can already rely on all views and listeners being in
        // place.
        presenter.onCreate()
    }

    override fun setPresenter(presenter: LoginContract.Presenter) {
        this.presenter = presenter
    }

    private fun loginClicked() {
        // Messages from the previous attempt are cleared before each new one.
        hideErrors()
        val username = editTextUsername.text.toString()
        // The password field stays hidden until showPasswordField runs. While it is hidden, a
        // click means Continue, so user discovery runs; once it is visible, a click means login.
        if (inputLayoutPassword.visibility == View.VISIBLE) {
            presenter.loginButtonClicked(username, editTextPassword.text.toString())
        } else {
            presenter.onContinueClicked(username)
            // onContinueClicked always runs, so the presenter can warn about an empty username.
            // Discovery only starts for a non-blank name: typing "  " gives just the
            // onContinueClicked call.
            if (username.isNotBlank()) presenter.userDiscoveryService(username)
        }
    }

    private fun hideErrors() {
        textViewErrorMessage.visibility = View.GONE
        errorIcon.visibility = View.GONE
        errorTextLayout.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        presenter.onStopCalled()
    }

    /**
     * The progress bar and the form replace each other, so the form cannot be used while a request
     * is running.
     */
    override fun showLoading() {
        progressBarLoading.visibility = View.VISIBLE
        containerLayout.visibility = View.GONE
    }

    override fun hideLoading() {
        progressBarLoading.visibility = View.GONE
        containerLayout.visibility = View.VISIBLE
    }

    override fun showEnvironmentSelector() {
        findViewById<View>(R.id.textViewEnvironment).visibility = View.VISIBLE
        findViewById<View>(R.id.spinnerEnvironment).visibility = View.VISIBLE
    }

    override fun initEnvironmentSpinner(environments: List<UserDiscoveryEnvironment>) {
        val spinner = findViewById<AppCompatSpinner>(R.id.spinnerEnvironment)
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, environments)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes the same list that was given to the adapter, so the
                // presenter gets the matching environment.
                presenter.userDiscoveryEnvironmentSelected(environments[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun openRevealPrivacyPolicyPage() {
        startActivity(Intent(this, PrivacyPolicyActivity::class.java))
    }

    override fun openFleetPrivacyPolicyPage() {
        startActivity(SimpleWebViewActivity.newIntent(this, SimpleWebViewActivity.WebPageOption.FLEET_PRIVACY_POLICY))
    }

    override fun openTermsAndConditions() {
        startActivity(SimpleWebViewActivity.newIntent(this, SimpleWebViewActivity.WebPageOption.TERMS_AND_CONDITIONS))
    }

    override fun openForgotPasswordPage() {
        startActivityForResult(ForgotPasswordActivity.newIntent(this), FORGOT_PASSWORD_REQUEST_CODE)
    }

    override fun showLoginError() = showError(R.string.invalid_login)

    override fun showConnectionError() = showError(R.string.error_no_network_connection)

    /**
     * The message, icon and layout are shown together here and hidden together by hideErrors.
     */
    private fun showError(message: Int) {
        textViewErrorMessage.setText(message)
        textViewErrorMessage.visibility = View.VISIBLE
        errorIcon.visibility = View.VISIBLE
        errorTextLayout.visibility = View.VISIBLE
    }

    override fun showUsernameWarning() {
        inputLayoutUsername.error = getString(R.string.error_field_required)
        inputLayoutUsername.requestFocus()
    }

    override fun showPasswordWarning() {
        inputLayoutPassword.error = getString(R.string.error_field_required)
        inputLayoutPassword.requestFocus()
    }

    override fun setUsername(username: String) {
        editTextUsername.setText(username)
    }

    override fun setPassword(password: String) {
        editTextPassword.setText(password)
    }

    /**
     * This switches the page to its second step. From here on loginClicked takes the password
     * branch, and the button reads as login.
     */
    override fun showPasswordField() {
        inputLayoutPassword.visibility = View.VISIBLE
        textViewForgotPassword.visibility = View.VISIBLE
        buttonLogin.setText(R.string.action_login)
    }

    override fun focusOnPasswordField() {
        editTextPassword.requestFocus()
    }

    override fun navigateToPlatformSelectionPage() {
        startActivityForResult(PlatformSelectionActivity.newIntent(this), PLATFORM_SELECTION_REQUEST_CODE)
    }

    override fun navigateToRegionSelectionPage() {
        startActivityForResult(RegionSelectionActivity.newIntent(this), REGION_SELECTION_REQUEST_CODE)
    }

    /**
     * The hosted login: the location's auth module in the remote configuration gives the client id and domain.
     */
    override fun startAuth0Login(username: String, location: VZCLocation) {
        // The location's auth module is looked up asynchronously. runOnUiThread moves the view
        // work to the main thread, whichever thread the lookup answers on.
        authHelper.getAuth0ConfigForLocation(location) { module ->
            runOnUiThread {
                val clientId = module?.authInfo?.clientID
                val domain = module?.authInfo?.loginDomain
                // When the module, its client id or its domain is missing, the hosted page is not
                // opened, and the user sees the login error.
                if (clientId.isNullOrEmpty() || domain.isNullOrEmpty()) {
                    hideLoading()
                    showLoginError()
                    return@runOnUiThread
                }
                // The client id and domain are stored before the hosted page opens, so they are
                // kept even when the page fails.
                authHelper.saveAuth0Config(clientId, domain)
                WebAuthProvider.login(Auth0.getInstance(clientId, domain))
                    .withScheme(getString(R.string.com_auth0_scheme))
                    .withScope(getString(R.string.com_auth0_scope))
                    .withAudience(getString(R.string.com_auth0_audience))
                    .withParameters(mapOf(getString(R.string.com_auth0_hint) to username))
                    .start(this, object : Callback<Credentials, AuthenticationException> {
                        override fun onSuccess(result: Credentials) {
                            // Unlike sendSuccessBroadcast, this path sends no auth event itself.
                            // It hands the credentials to authHelper and then returns RESULT_OK.
                            authHelper.onAuth0LoginSuccess(result)
                            setResult(RESULT_OK)
                            finish()
                        }

                        override fun onFailure(error: AuthenticationException) {
                            // On failure, the page stays open with the form and the error shown,
                            // so the user can try again.
                            hideLoading()
                            showLoginError()
                        }
                    })
            }
        }
    }

    override fun sendSuccessBroadcast() {
        // BaseApplication listens for LOGIN_COMPLETED and starts the video experience and push
        // registration when it arrives. RESULT_OK then closes InitialActivity too.
        AuthHelper.sendAuthEvent(AuthEventType.LOGIN_COMPLETED)
        setResult(RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Both selection pages return their answer the same way, so they share one branch.
            PLATFORM_SELECTION_REQUEST_CODE, REGION_SELECTION_REQUEST_CODE -> when (resultCode) {
                // A missing result intent or missing extra becomes id 0. That value is passed on
                // unchanged, so the presenter has to deal with it.
                RESULT_OK -> presenter.continueAuthentication(
                    data?.getIntExtra(PLATFORM_ID_KEY, 0) ?: 0,
                    data?.getIntExtra(REGION_ID_KEY, 0) ?: 0
                )
                // Anything other than success or this error code, such as backing out of the
                // selection page, only brings the form back.
                LOCATION_SELECTION_ERROR -> presenter.hasCredentialError()
                else -> hideLoading()
            }
            // The username is null when the forgot-password page returned no data or no username
            // extra.
            FORGOT_PASSWORD_REQUEST_CODE -> presenter.onForgotPasswordResult(data?.getStringExtra(USERNAME_FORGOT_PASSWORD_KEY))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves the same as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
