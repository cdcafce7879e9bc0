package com.telmera.videoexperience

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telmera.mavi.client.Environment
import com.telmera.videoexperience.mavi.MaviHelper

/**
 * The launcher: shows the splash while the version check runs, then hands on to sign-in.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The check answers by opening its own screen (new version, near end-of-life, end-of-life with back
        // disabled, offline) over the screens that follow; a current version opens none.
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: BuildConfig.VERSION_NAME
        MaviHelper(this, Environment.US_LIVE).makeMaviRequest(version = version)
        startSignIn()
    }

    /**
     * Opens the sign-in pages, or reports the signed-in user, on the app's auth events.
     */
    private fun startSignIn() {
        (application as BaseApplication).authHelper.initialize(BuildConfig.APPLICATION_ID, BuildConfig.VERSION_NAME)
        finish()
    }
}
