/*
 * Near-end-of-life screen: with a response extra it records the message as shown and binds its
 * layout to this activity, and without one it finishes.
 */
package com.telmera.mavi.activity

import android.os.Bundle
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.telmera.mavi.api.VersioningResponse
import telmera.com.mavi.R
import telmera.com.mavi.databinding.ActivityNearEolBinding

class NearEolActivity : BaseVersioningActivity() {

    private lateinit var binding: ActivityNearEolBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves versioningResponse null and closes the screen.
        intent.getParcelableExtra<VersioningResponse>("MAVI_RESPONSE_EXTRA")?.let {
            versioningResponse = it
            // The title bar is removed before setContentView, which Android requires.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            VersioningDisplayController.setMessageShown(it, applicationContext)
            binding = DataBindingUtil.setContentView(this, R.layout.activity_near_eol)
            binding.setUi(this)
        } ?: run {
            finish()
        }
    }
}
