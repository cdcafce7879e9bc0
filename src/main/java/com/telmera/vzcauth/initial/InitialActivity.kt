/*
 * InitialActivity reads its logo, title, description and demo flag from the intent extras, and
 * uses a default resource for any extra that is absent. The login button opens LoginActivity for a
 * result. A RESULT_OK from it closes this page as well, so both sign-in pages end together. The
 * debug switcher hands its scheduled changes back through a fragment result. That result makes
 * AuthHelper apply them while the progress view is shown.
 */
package com.telmera.vzcauth.initial

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.R
import com.telmera.vzcauth.di.VzcAuth
import com.telmera.vzcauth.login.LoginActivity

/**
 * The first sign-in page: the app's logo, title and description over the background video, and the button
 * that opens the login page. In debug mode a long press on the logo opens the environment and region switcher.
 */
class InitialActivity : AppCompatActivity() {

    /**
     * Resolved from Koin on first use. If VzcAuth.koinApp or its koin is null, the whole chain is
     * null and !! throws, so the DI container must be started before this page uses authHelper.
     */
    internal val authHelper: AuthHelper by lazy { VzcAuth.koinApp?.koin?.get<AuthHelper>()!! }

    /**
     * This view is hidden in the layout until the debug switcher's changes start loading.
     */
    private lateinit var configProgress: View

    companion object {
        private const val DEMO_BUTTON_VISIBLE = "demoButtonVisible"
        private const val LOGIN_LOGO = "loginLogo"
        private const val LOGIN_TITLE = "loginTitle"
        private const val LOGIN_DESCRIPTION = "loginDescription"
        /**
         * The request code that onActivityResult matches to recognise the login page's answer.
         */
        private const val LOGIN_REQUEST_CODE = 20

        /**
         * FLAG_ACTIVITY_NEW_TASK lets AuthHelper start it from the application context.
         */
        fun newIntent(
            context: Context,
            demoButtonVisible: Boolean,
            loginLogo: Int,
            loginTitle: Int,
            loginDescription: Int
        ) = Intent(context, InitialActivity::class.java).apply {
            // The page is opened from the application context, which has no task of its own, so
            // the new-task flag is needed to start it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(DEMO_BUTTON_VISIBLE, demoButtonVisible)
            putExtra(LOGIN_LOGO, loginLogo)
            putExtra(LOGIN_TITLE, loginTitle)
            putExtra(LOGIN_DESCRIPTION, loginDescription)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vzc_activity_initial)
        supportActionBar?.hide()
        configProgress = findViewById(R.id.configProgress)

        findViewById<VideoView>(R.id.videoView).apply {
            // The background video is a raw resource, addressed by a URI built from this package
            // name and the resource id.
            setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.vzc_background_video}"))
            // Looping can only be set on the MediaPlayer, which exists once the video is prepared.
            setOnPreparedListener { it.isLooping = true }
            start()
        }
        findViewById<ImageView>(R.id.imageViewLogo).apply {
            setImageResource(intent.getIntExtra(LOGIN_LOGO, R.drawable.telmera_solidwordmark_wht_rgb))
            // The long press that opens the switcher is only attached in debug mode; release
            // builds have no way to open it.
            if (authHelper.debugMode) {
                setOnLongClickListener {
                    ConfigManagerDebugDialog().show(supportFragmentManager, ConfigManagerDebugDialog.TAG)
                    true
                }
            }
        }
        findViewById<TextView>(R.id.textViewTitle).setText(intent.getIntExtra(LOGIN_TITLE, R.string.initial_title))
        findViewById<TextView>(R.id.textViewDescription)
            .setText(intent.getIntExtra(LOGIN_DESCRIPTION, R.string.initial_description))

        // A single flag shows or hides both demo views together; when the extra is missing, they
        // stay hidden.
        val demoVisibility = if (intent.getBooleanExtra(DEMO_BUTTON_VISIBLE, false)) View.VISIBLE else View.GONE
        findViewById<View>(R.id.textViewTryDemo).visibility = demoVisibility
        findViewById<View>(R.id.textViewDemoMessage).visibility = demoVisibility

        findViewById<View>(R.id.buttonLogin).setOnClickListener {
            // newTask is false because this activity is already running in a task.
            startActivityForResult(LoginActivity.newIntent(this, false), LOGIN_REQUEST_CODE)
        }

        // The debug switcher schedules its changes; they are applied when it closes, with the progress shown
        // while the new configuration loads.
        supportFragmentManager.setFragmentResultListener(ConfigManagerDebugDialog.TAG, this) { _, _ ->
            authHelper.applyChanges { runOnUiThread { configProgress.visibility = View.VISIBLE } }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A completed login ends the sign-in pages.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
            finish()
        }
    }
}
