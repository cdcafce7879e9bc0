/*
 * Shows a web page inside a Compose screen: a Scaffold with a back-arrow app bar wraps an Android
 * WebView that fills the space left by the bar. Back presses from the system and from the app bar
 * arrow both go to onBackPressed, not through the WebView's own page history. The preview shows
 * the screen in the app theme with a no-op callback.
 */
package com.telmera.selfinstall.ui.webview

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction
import com.telmera.selfinstall.ui.components.appbars.VzcAppBar
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.urlSemantics

@ExcludeFromJacocoGeneratedReport
@Composable
private fun WebViewScreenPreview() {
    VsiTheme {
        Surface {
            WebViewScreen(url = "https://www.verizon.com", onBackPressed = {})
        }
    }
}

@Composable
fun WebViewScreen(
    url: String,
    onBackPressed: () -> Unit
) {
    // Handles system back inside the screen itself, so it also exits when shown outside the
    // destination's handler, as in the preview.
    BackHandler { onBackPressed() }
    Scaffold(
        modifier = Modifier.testTag("WebViewScreenContainer"),
        topBar = {
            VzcAppBar(
                navigationAction = { NavigateBackAction(onClick = { onBackPressed() }) }
            )
        }
    ) { paddingValues ->
        val mod = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .urlSemantics(url)
            .testTag("WebViewContainer")

        // The WebView is created once by factory; update also runs right after factory and on each
        // recomposition, calling loadUrl every time.
        AndroidView(
            modifier = mod,
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Setting a plain WebViewClient keeps links that are tapped inside this
                    // WebView instead of handing them to an external browser.
                    webViewClient = WebViewClient()
                    loadUrl(url)
                }
            },
            update = { webView ->
                webView.loadUrl(url)
            }
        )
    }
}
