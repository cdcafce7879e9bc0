/*
 * Shared base for the versioning screens. Each subclass fills versioningResponse from its intent
 * extra, and the layouts call these handlers to open the Play Store, show What's New or close the
 * screen.
 */
package com.telmera.mavi.activity

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.telmera.mavi.api.VersioningResponse
import com.telmera.mavi.util.GooglePlayRouter
import telmera.com.mavi.R

abstract class BaseVersioningActivity : AppCompatActivity() {

    /**
     * Set by subclasses in onCreate and stays null when the extra is absent.
     */
    protected var versioningResponse: VersioningResponse? = null

    fun updateApp() {
        // Does nothing while versioningResponse is null, as when the screen opened without the
        // extra.
        val gplayUpdateSuccess = GooglePlayRouter()
            .goToGooglePlay(applicationContext, versioningResponse ?: return)
        // 1 means the Play Store is not available on the device
        if (gplayUpdateSuccess == 1) {
            // The dialog is built on this activity, not on the application context.
            showGooglePlayMissingDialog()
        }
    }

    fun showWhatsNew() {
        // The response is passed on even when null.
        VersioningDisplayController.showWhatsNewActivity(
            applicationContext,
            versioningResponse)
    }

    /**
     * Minimise and close both just finish this screen.
     */
    fun minimiseButtonClick() {
        finish()
    }

    fun closeButtonClick() {
        finish()
    }

    private fun showGooglePlayMissingDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(resources.getString(R.string.store_unavailable_title))
        dialog.setMessage(resources.getString(R.string.store_unavailable))
        // The OK button only dismisses the dialog.
        dialog.setPositiveButton(resources.getString(R.string.store_unavailable_ok)) { _, _ -> }
        dialog.show()
    }
}
