/*
 * Hosts the forgot-password screen as the View half of a presenter contract: it binds layout
 * views, builds a ForgotPasswordPresenter from four lazily resolved Koin dependencies, and
 * forwards the reset button or keyboard Done action to presenter.resetButtonClicked. The presenter
 * calls back into the show, hide, set and navigate methods to toggle the loading state, show
 * errors, or open the platform, region and sent-confirmation screens. Those screens report back
 * through onActivityResult. It passes location picks to the presenter, and when the sent screen
 * returns success it hands the typed username to this activity's caller and finishes.
 */
package com.telmera.vzcauth.forgotPassword

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import com.telmera.vzcauth.R
import com.telmera.vzcauth.di.VzcAuth
import com.telmera.vzcauth.platformSelection.PlatformSelectionActivity
import com.telmera.vzcauth.preferences.LocalPreferenceProvider
import com.telmera.vzcauth.preferences.SessionPreferenceProvider
import com.telmera.vzcauth.regionSelection.RegionSelectionActivity
import com.telmera.vzcauth.userDiscovery.UserDiscoveryController

class ForgotPasswordActivity : AppCompatActivity(), ForgotPasswordContract.View {

    private lateinit var progressBarLoading: View
    private lateinit var containerLayout: View
    private lateinit var textViewErrorMessage: TextView
    private lateinit var scrollViewForgotPasswordForm: ScrollView
    override lateinit var presenter: ForgotPasswordContract.Presenter
    private lateinit var errorIcon: View
    private lateinit var errorTextLayout: View
    private lateinit var editTextUsername: TextView
    /**
     * Each dependency is resolved on first access. The !! throws NullPointerException if
     * VzcAuth.koinApp or its koin is null, and the first access happens in onCreate when the
     * presenter is built.
     */
    private val forgotPasswordController by lazy {
        VzcAuth.koinApp?.koin?.get<ForgotPasswordController>()!!
    }
    private val sessionPreferences by lazy {
        VzcAuth.koinApp?.koin?.get<SessionPreferenceProvider>()!!
    }
    private val userDiscoveryController by lazy {
        VzcAuth.koinApp?.koin?.get<UserDiscoveryController>()!!
    }
    private val localSharedPreferences by lazy {
        VzcAuth.koinApp?.koin?.get<LocalPreferenceProvider>()!!
    }

    /**
     * The request codes tell onActivityResult which launched screen is returning.
     * LOCATION_SELECTION_ERROR is compared against resultCode, not requestCode.
     */
    companion object {
        private const val USERNAME_FORGOT_PASSWORD_KEY = "username"
        private const val PLATFORM_SELECTION_REQUEST_CODE = 10
        private const val REGION_ID_KEY = "regionId"
        private const val PLATFORM_ID_KEY = "platformId"
        private const val REGION_SELECTION_REQUEST_CODE = 11
        private const val LOCATION_SELECTION_ERROR = 2
        private const val FORGOT_PASSWORD_REQUEST_CODE = 12
        fun newIntent(context: Context): Intent {
            return Intent(context, ForgotPasswordActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        // All lateinit views are assigned before the presenter is built or any listener is set,
        // because touching one earlier throws UninitializedPropertyAccessException.
        progressBarLoading = findViewById(R.id.progressBarLoading)
        containerLayout = findViewById(R.id.containerLayout)
        textViewErrorMessage = findViewById(R.id.textViewErrorMessage)
        scrollViewForgotPasswordForm = findViewById(R.id.scrollViewForgotPasswordForm)
        errorIcon = findViewById(R.id.errorIcon)
        errorTextLayout = findViewById(R.id.errorTextLayout)
        editTextUsername = findViewById(R.id.editTextUsername)
        setDisplayHomeAsUpEnabled()
        // The presenter attaches itself to this view on construction
        ForgotPasswordPresenter(this, forgotPasswordController, localSharedPreferences, sessionPreferences, userDiscoveryController)
        findViewById<View>(R.id.buttonResetLink).setOnClickListener { attemptResetPassword() }
        // Only IME_ACTION_DONE is consumed by returning true. Any other editor action returns
        // false, so the default handling still runs.
        findViewById<EditText>(R.id.editTextUsername).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptResetPassword()
                true
            } else false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The up arrow is hidden while loading, so the toolbar cannot trigger onBackPressed
     * mid-request. The form is replaced by the progress bar.
     */
    override fun showLoading() {
        hideKeyboard()
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        progressBarLoading.visibility = View.VISIBLE
        containerLayout.visibility = View.GONE
    }

    /**
     * Restores the up arrow and the form. The error views are left as they were.
     */
    override fun hideLoading() {
        setDisplayHomeAsUpEnabled()
        progressBarLoading.visibility = View.GONE
        containerLayout.visibility = View.VISIBLE
    }

    /**
     * Unlike the other two error methods, this one does not reveal errorIcon or errorTextLayout.
     */
    override fun showConnectionError() {
        textViewErrorMessage.text = getString(R.string.error_no_network_connection)
        textViewErrorMessage.visibility = View.VISIBLE
        // post defers the scroll until after the pending layout pass, so the newly visible message
        // at the top is brought into view.
        scrollViewForgotPasswordForm.post { scrollViewForgotPasswordForm.smoothScrollTo(0, 0) }
    }

    override fun showForgotPasswordError() {
        textViewErrorMessage.text = getString(R.string.invalid_login)
        textViewErrorMessage.visibility = View.VISIBLE
        errorIcon.visibility = View.VISIBLE
        errorTextLayout.visibility = View.VISIBLE
    }

    override fun showInvalidEmailMessage() {
        textViewErrorMessage.text = getString(R.string.error_email_format)
        textViewErrorMessage.visibility = View.VISIBLE
        errorIcon.visibility = View.VISIBLE
        errorTextLayout.visibility = View.VISIBLE
    }

    override fun setUsername(username: String) {
        editTextUsername.text = username
    }

    override fun openForgotPasswordSentPage() {
        startActivityForResult(ForgotPasswordSentActivity.newIntent(this), FORGOT_PASSWORD_REQUEST_CODE)
    }

    /**
     * Sends whatever text is currently typed, even if it is empty. Validation is up to the
     * presenter.
     */
    private fun attemptResetPassword() = presenter.resetButtonClicked(editTextUsername.text.toString())

    private fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If nothing has focus, a new unattached View is used instead, and its windowToken is
        // null.
        val currentFocusedView = currentFocus ?: View(this)
        inputManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
    }

    private fun setDisplayHomeAsUpEnabled() = supportActionBar?.setDisplayHomeAsUpEnabled(true)

    override fun showUsernameWarning() {
        // Setting error on the TextInputLayout shows the message under the field, and requestFocus
        // moves the cursor there.
        findViewById<TextInputLayout>(R.id.inputLayoutUsername).run {
            error = getString(R.string.error_field_required)
            requestFocus()
        }
    }

    override fun navigateToPlatformSelectionPage() {
        // The scene-transition bundle animates the change to the picker screen. Its result comes
        // back under PLATFORM_SELECTION_REQUEST_CODE.
        startActivityForResult(
            PlatformSelectionActivity.newIntent(this),
            PLATFORM_SELECTION_REQUEST_CODE,
            ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        )
    }

    override fun navigateToRegionSelectionPage() {
        startActivityForResult(
            RegionSelectionActivity.newIntent(this),
            REGION_SELECTION_REQUEST_CODE,
            ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Platform and region pickers share handling. For RESULT_OK with null data, nothing
            // happens. A missing extra reads as 0, so data carrying only platformId 3 calls
            // onLocationSelected(3, 0).
            PLATFORM_SELECTION_REQUEST_CODE, REGION_SELECTION_REQUEST_CODE -> {
                when (resultCode) {
                    RESULT_OK -> {
                        data?.let {
                            val platformId = it.getIntExtra(PLATFORM_ID_KEY, 0)
                            val regionId = it.getIntExtra(REGION_ID_KEY, 0)
                            presenter.onLocationSelected(platformId, regionId)
                        }
                    }
                    // Any other result, including RESULT_CANCELED, goes to
                    // onUnexpectedActivityResult.
                    LOCATION_SELECTION_ERROR -> presenter.onLocationSelectionError()
                    else -> presenter.onUnexpectedActivityResult()
                }
            }
            // The activity finishes whatever the sent screen returns. Only on RESULT_OK does it
            // pass the username back under the "username" key. Request codes not listed are
            // ignored.
            FORGOT_PASSWORD_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    val intent = Intent()
                    intent.putExtra(USERNAME_FORGOT_PASSWORD_KEY, editTextUsername.text.toString())
                    setResult(RESULT_OK, intent)
                }
                finish()
            }
        }
    }
}
