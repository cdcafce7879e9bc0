/*
 * Registers the no-connection route, showing NoConnectionScreen and forwarding its close to
 * onNavigateBack.
 */
package com.telmera.selfinstall.ui.noConnection

import androidx.navigation.NavGraphBuilder

import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.transitionComposable

const val ARG_NO_CONNECTION_CLOSE = "noConnectionClose"

fun NavGraphBuilder.noConnectionDestination(
    onNavigateBack: () -> Unit
) {
    // The Route.NoConnectionRoute type selects this destination.
    transitionComposable<Route.NoConnectionRoute> {
        NoConnectionScreen(
            onClose = { onNavigateBack() }
        )
    }
}
