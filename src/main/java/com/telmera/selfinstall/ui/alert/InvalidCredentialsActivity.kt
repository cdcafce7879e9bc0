/*
 * Shows an invalid-credentials screen and, when the user taps next, restarts the app at its launch
 * activity in a fresh task.
 */
package com.telmera.selfinstall.ui.alert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.telmera.selfinstall.R

class InvalidCredentialsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invalid_credentials)
    }

    /**
     * Takes a View so it can serve as a click handler, and plays the slide-out-down transition as
     * this screen leaves.
     */
    fun onNext(view: View) {
        openFirstScreen(this)
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down)
    }

    private fun openFirstScreen(context: Context) {
        // The launch intent is null if the package has no launcher activity, and then nothing
        // starts, so the user stays on this screen.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            // CLEAR_TASK together with NEW_TASK wipes the existing back stack, so the first screen
            // becomes the only activity.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (intent != null) {
            context.startActivity(intent)
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, InvalidCredentialsActivity::class.java).apply {
                // The same flag pair makes this alert replace the whole task, so back cannot
                // return to the screen that opened it.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
