/*
 * Prepares a WebView with JavaScript, DOM storage and no caching, then loads a URL only once
 * AuthHelper supplies a session transfer token.
 */
package com.telmera.vzcauth

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

fun WebView.loadUrlWithSSO(url: String, returnUrl: String, authHelper: AuthHelper, onFailure: (Exception) -> Unit = {}) {
    settings.run {
        @SuppressLint("SetJavaScriptEnabled")
        javaScriptEnabled = true
        allowContentAccess = true
        cacheMode = WebSettings.LOAD_NO_CACHE
        domStorageEnabled = true
    }
    overScrollMode = View.OVER_SCROLL_NEVER
    webViewClient = WebViewClient()
    // The page loads from the success callback; failures go to onFailure, which by default ignores
    // them.
    authHelper.generateSessionTransferToken({ sessionTransferToken ->
        loadUrl("$url?session_transfer_token=$sessionTransferToken&ReturnUrl=$returnUrl")
    }, onFailure)
}
