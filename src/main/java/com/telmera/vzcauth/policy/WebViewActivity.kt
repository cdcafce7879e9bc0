/*
 * Serves as the shared base for the policy screens. onCreate inflates one layout, makes its
 * toolbar the action bar with an up arrow that acts as back, and configures the WebView, so
 * subclasses only load a URL after calling super.onCreate.
 */
package com.telmera.vzcauth.policy

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.telmera.vzcauth.R

abstract class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_policy_activity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val webView = findViewById<WebView>(R.id.webView)
        // With a WebViewClient set, links open inside this view instead of being handed to another
        // app.
        webView.webViewClient = WebViewClient()
        webView.settings.apply {
            javaScriptEnabled = false
            allowContentAccess = false
            domStorageEnabled = true
        }
        webView.overScrollMode = View.OVER_SCROLL_NEVER

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }
}
