package com.telmera.selfinstall.ui.manualinput

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.telmera.selfinstall.R
import com.telmera.selfinstall.ui.util.displayComplexDialog

open class BaseInputActivity : AppCompatActivity() {

    /**
     * Shows a camera not found dialog with a try again button that dismisses it
     */
    protected fun showTryAgainDialog() {
        // A single button that only dismisses, leaving the user on the input screen to retry.
        displayComplexDialog(
            this,
            getString(R.string.camera_not_found_dialog_title),
            getString(R.string.camera_not_found_dialog_content),
            getString(R.string.try_again),
            { dialog -> dialog.dismiss() }
        )
    }

    /**
     * Shows a camera already assigned dialog that allows the user to try another camera
     * or to open a link explaining how to unassign cameras
     */
    protected fun showCameraAlreadyAssignedDialog() {
        // The first button only dismisses so another camera can be entered; the second leaves the
        // dialog to the browser.
        displayComplexDialog(
                this,
                getString(R.string.camera_already_assigned_dialog_title),
                getString(R.string.camera_already_assigned_dialog_message),
                getString(R.string.camera_already_assigned_try_another),
                { dialog -> dialog.dismiss() },
                getString(R.string.camera_already_assigned_guide),
                {
                    // Throws ActivityNotFoundException if no app on the device can handle
                    // ACTION_VIEW for this link.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.how_to_unassign_link))))
                }
        )
    }
}
