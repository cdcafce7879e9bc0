/*
 * Registers the web view destination in the navigation graph, reading the url from its typed route
 * and showing it in WebViewScreen, with back presses sent to onNavigateBack.
 */
package com.telmera.selfinstall.ui.webview

import androidx.activity.compose.BackHandler
import androidx.navigation.NavGraphBuilder
import androidx.navigation.toRoute
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.transitionComposable

fun NavGraphBuilder.webViewDestination(
    onNavigateBack: () -> Unit
) {
    transitionComposable<Route.WebViewRoute> {
        BackHandler {
            onNavigateBack.invoke()
        }

        // toRoute decodes this back stack entry's arguments into the typed route that carries the
        // url.
        val args: Route.WebViewRoute = it.toRoute()

        WebViewScreen(
            url = args.url,
            onBackPressed = onNavigateBack
        )
    }
}
