/*
 * Shows a loading screen while the shared auth helper logs the user out, and closes itself once
 * logout finishes. onCreate inflates the login layout and binds its views. It then attaches a
 * LogoutPresenter, sends a logout page-view event, and hides the form behind the progress bar.
 * Finally it calls logoutAuth0 with the reAuth flag taken from the launching intent. A back press
 * calls exit on the helper before the default back handling runs.
 */
package com.telmera.vzcauth.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.R
import com.telmera.vzcauth.di.VzcAuth

class LogoutActivity : AppCompatActivity(), LogoutContract.View {

    // Views
    private lateinit var progressBarLoading: ProgressBar
    private lateinit var containerLayout : View
    private lateinit var buttonLogin: View
    private lateinit var rootView: View
    override lateinit var presenter: LogoutContract.Presenter

    companion object {
        private const val PAGEVIEW = "Pageview"
        private const val PAGE = "Page"
        private const val PAGE_LOGOUT = "Logout"
        private const val RE_AUTH = "reAuth"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context; reAuth is
         * read back in onCreate with the same false default.
         */
        fun newIntent(context: Context, reAuth: Boolean = false) =
            Intent(context, LogoutActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(RE_AUTH, reAuth)
            }
    }

    // Resolved from the library's own isolated Koin application
    internal val authHelper: AuthHelper by lazy { VzcAuth.koinApp?.koin?.get<AuthHelper>()!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.vzc_activity_login)
        supportActionBar?.title = ""
        progressBarLoading = findViewById(R.id.progressBarLoading)
        containerLayout = findViewById(R.id.containerLayout)
        buttonLogin = findViewById(R.id.buttonLogin)
        rootView = findViewById(R.id.rootView)
        setDisplayHomeAsUpEnabled()
        // The result is not kept: the presenter's init assigns itself to the lateinit presenter
        // property, so reading presenter before this line throws.
        LogoutPresenter(this)

        AuthHelper.authAnalytics?.sendEvent(PAGEVIEW, mapOf(PAGE to PAGE_LOGOUT))
        showLoading()
        val reAuth = intent.getBooleanExtra(RE_AUTH, false)
        // The completion callback closes the screen, so nothing else navigates away after logout.
        authHelper.logoutAuth0(this, reAuth) {
            finish()
        }
    }

    /**
     * Turns off the up arrow enabled just before in onCreate, leaving only the progress bar
     * visible.
     */
    override fun showLoading() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        progressBarLoading.visibility = View.VISIBLE
        containerLayout.visibility = View.GONE
        buttonLogin.visibility = View.GONE
    }

    override fun onBackPressed() {
        authHelper.exit()
        super.onBackPressed()
    }

    private fun setDisplayHomeAsUpEnabled() = supportActionBar?.setDisplayHomeAsUpEnabled(true)
}
