package com.telmera.videoexperience

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telmera.mavi.client.Environment
import com.telmera.mavi.client.VersionCheck
import com.telmera.videoexperience.mavi.MaviHelper

/**
 * The launcher: shows the splash while the version check runs, then hands on to sign-in.
 */
class MainActivity : AppCompatActivity() {
    /**
     * If the package has no versionName, the build's VERSION_NAME is used for both the check and
     * sign-in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The check answers by opening its own screen (new version, near end-of-life, offline) over this one, and sign-in
        // goes on once it has closed; a current version opens none. End-of-life leaves only its screen, back disabled,
        // and sign-in never starts.
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: BuildConfig.VERSION_NAME
        MaviHelper(this, Environment.US_LIVE).makeMaviRequest(version = version) {
            when (it.status) {
                // End-of-life closes this launcher, leaving only the check's own screen.
                VersionCheck.VERSION_EOL -> finish()
                // No sign-in yet. The version is remembered, and onRestart starts sign-in once the
                // notice screen closes.
                VersionCheck.VERSION_UPDATE_AVAILABLE, VersionCheck.VERSION_NEAR_EOL, VersionCheck.VERSION_OFFLINE -> noticeFor = version
                else -> startSignIn(version)
            }
        }
    }

    /** The version whose notice is open over this screen, until it closes. */
    private var noticeFor: String? = null

    /** Back from under the notice: it has closed. */
    override fun onRestart() {
        super.onRestart()
        // Runs only when a notice was shown. startSignIn finishes the activity, so this runs at
        // most once.
        noticeFor?.let(::startSignIn)
    }

    /**
     * Opens the sign-in pages, or reports the signed-in user, on the app's auth events, and closes the launcher.
     */
    private fun startSignIn(version: String) {
        (application as BaseApplication).authHelper.initialize(BuildConfig.APPLICATION_ID, version)
        // The launcher finishes right after handing over, so it is not left on the back stack.
        finish()
    }
}
