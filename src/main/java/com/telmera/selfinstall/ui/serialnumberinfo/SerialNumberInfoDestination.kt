package com.telmera.selfinstall.ui.serialnumberinfo

import androidx.navigation.NavGraphBuilder
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.transitionComposable

/**
 * Destination for the serial number information screen.
 *
 * @param onNavigateBack Callback triggered when navigating back.
 */
fun NavGraphBuilder.serialNumberInfoDestination(
    onNavigateBack: () -> Unit
) {
    // Every event from the screen leads to navigating back, whatever its type; the only event
    // declared today is OnNavigationBack, so a new event type would also go back unless this
    // handler checks the event.
    transitionComposable<Route.SerialNumberInfoRoute> {
        SerialNumberInfoScreen(
            onEvent = {
                onNavigateBack()
            }
        )
    }
}
