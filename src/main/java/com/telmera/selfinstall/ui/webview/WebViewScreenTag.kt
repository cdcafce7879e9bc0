/*
 * Holds constant string tags that name the web view screen container and the web view container
 * inside it.
 */
package com.telmera.selfinstall.ui.webview

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
object WebViewScreenTag {
  const val SCREEN_CONTAINER = "WebViewScreenContainer"
  const val WEB_VIEW_CONTAINER = "WebViewContainer"
}
