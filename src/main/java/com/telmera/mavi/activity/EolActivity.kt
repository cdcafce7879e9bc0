/*
 * End-of-life screen that records its message as shown and binds its layout to this activity, and
 * that the back button cannot leave.
 */
package com.telmera.mavi.activity

import android.os.Bundle
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.telmera.mavi.api.VersioningResponse
import telmera.com.mavi.R
import telmera.com.mavi.databinding.ActivityEolBinding

class EolActivity : BaseVersioningActivity() {

    private lateinit var binding: ActivityEolBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the response extra the screen finishes at once and nothing is recorded as shown.
        intent.getParcelableExtra<VersioningResponse>("MAVI_RESPONSE_EXTRA")?.let {
            versioningResponse = it
            // The window feature is requested before setContentView, the order Android requires.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Recorded as shown as soon as the screen opens, before the layout is set.
            VersioningDisplayController.setMessageShown(it, applicationContext)
            binding = DataBindingUtil.setContentView(this, R.layout.activity_eol)
            binding.setUi(this)
        } ?: run {
            finish()
        }
    }

    override fun onBackPressed() {
        // back press is ignored on this screen
    }
}
