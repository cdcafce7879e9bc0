/*
 * Shows a single web page chosen by the caller. newIntent asks a WebPageOption for its URL string
 * resource and puts the resolved URL in the intent, and onCreate reads it back into the WebView
 * that the base class set up.
 */
package com.telmera.vzcauth.policy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.telmera.vzcauth.R

class SimpleWebViewActivity : WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate has inflated the layout and configured the WebView, so
        // this lookup finds it.
        val webView = findViewById<WebView>(R.id.webView)
        webView.loadUrl(intent.getStringExtra(WEB_PAGE_OPTION_KEY).toString())
    }

    enum class WebPageOption {
        TERMS_AND_CONDITIONS {
            override fun url(context: Context): String {
                return context.getString(R.string.terms_and_conditions_url)
            }
        },
        FLEET_PRIVACY_POLICY {
            override fun url(context: Context): String {
                return context.getString(R.string.fleet_privacy_policy_url)
            }
        };

        abstract fun url(context: Context): String
    }

    companion object {
        fun newIntent(
            context: Context,
            webPageOption: WebPageOption
        ): Intent {
            return Intent(context, SimpleWebViewActivity::class.java).apply {
                // The extra holds the URL already resolved against the caller's context, not the
                // enum value.
                putExtra(WEB_PAGE_OPTION_KEY, webPageOption.url(context))
            }
        }

        @Suppress("SpellCheckingInspection")
        private const val WEB_PAGE_OPTION_KEY = "webPageOptionKey"
    }
}
