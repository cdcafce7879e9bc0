/*
 * Shows a web page in a full-screen WebView under a toolbar, with the page address and toolbar
 * title passed as intent extras. Callers build the launch intent with newIntent, and onCreate
 * reads the same two keys back. Tapping the toolbar's navigation icon finishes the activity.
 */
package com.telmera.ve.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.telmera.ve.R

const val GENERIC_WEBVIEW_ACTIVITY_EXTRA_URL = "GenericWebviewActivityUrlExtra"
const val GENERIC_WEBVIEW_ACTIVITY_EXTRA_TITLE = "GenericWebviewActivityTitleExtra"

class GenericWebview : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_webview)

        setSupportActionBar(findViewById(R.id.toolbar))

        // A missing extra or missing extras bundle becomes an empty string instead of null, so
        // loadUrl and the title assignment always get a non-null value.
        val url: String = intent?.extras?.getString(GENERIC_WEBVIEW_ACTIVITY_EXTRA_URL) ?: ""
        val title: String = intent?.extras?.getString(GENERIC_WEBVIEW_ACTIVITY_EXTRA_TITLE) ?: ""

        val webview = findViewById<WebView>(R.id.webView)
        // Assigning a plain WebViewClient keeps link clicks loading inside this WebView rather
        // than handing them to an external browser.
        webview.webViewClient = WebViewClient()

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
        supportActionBar?.title = title

        webview.loadUrl(url)
    }

    companion object {
        /**
         * Writes the same extra keys that onCreate reads, so callers don't need to know the key
         * strings.
         */
        fun newIntent(context: Context, url: String, title: String): Intent {
            return Intent(context, GenericWebview::class.java).apply {
                putExtra(GENERIC_WEBVIEW_ACTIVITY_EXTRA_URL, url)
                putExtra(GENERIC_WEBVIEW_ACTIVITY_EXTRA_TITLE, title)
            }
        }
    }
}
