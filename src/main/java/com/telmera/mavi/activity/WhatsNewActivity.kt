/*
 * What's New screen that shows the response message as HTML with clickable links. Unlike the other
 * versioning screens, it sets the layout before reading the extra, does not record the message as
 * shown, and stays open with no message text when the extra is absent.
 */
package com.telmera.mavi.activity

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.telmera.mavi.api.VersioningResponse
import telmera.com.mavi.R
import telmera.com.mavi.databinding.ActivityWhatsNewBinding

class WhatsNewActivity : BaseVersioningActivity() {

    private lateinit var binding: ActivityWhatsNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_whats_new)
        binding.setUi(this)

        intent.getParcelableExtra<VersioningResponse>("MAVI_RESPONSE_EXTRA")?.let {
            // The extra is read a second time to fill versioningResponse.
            versioningResponse = intent.getParcelableExtra("MAVI_RESPONSE_EXTRA")
            if (versioningResponse?.message != null) {
                // strip CDATA markers before rendering the message as HTML
                val cleanMessage = versioningResponse?.message
                    ?.replace("<![CDATA[", "")
                    ?.replace("]]>", "")
                // Throws if the layout has no whatsNewText view.
                val text = findViewById<TextView>(R.id.whatsNewText)!!
                // From API 24 the compact mode flag is passed. For example,
                // "<![CDATA[<b>Hi</b>]]>" has become "<b>Hi</b>" by this point and renders as bold
                // "Hi".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    text.text = Html.fromHtml(cleanMessage, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    text.text = Html.fromHtml(cleanMessage)
                }
                // Without this movement method, links in the HTML would not respond to taps.
                text.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
