/*
 * Shows the confirmation screen opened after a successful reset request. Its back button finishes
 * the activity with RESULT_OK so the screen that launched it learns the user chose to return to
 * login.
 */
package com.telmera.vzcauth.forgotPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.telmera.vzcauth.R

internal class ForgotPasswordSentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password_sent)
        findViewById<View>(R.id.buttonResetBack).setOnClickListener {
            backToLoginPage()
        }
    }

    private fun backToLoginPage() {
        // RESULT_OK is set before finish so the launching screen receives it.
        setResult(RESULT_OK)
        finish()
    }

    companion object {

        /**
         * Callers build the launch intent here and do not need to name the activity class.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, ForgotPasswordSentActivity::class.java)
        }
    }
}
