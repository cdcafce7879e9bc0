/*
 * Sets the shared start-destination state to a new events-list screen and requests sensor portrait
 * orientation. It is a plain call, not a composable.
 */
package com.telmera.ve.ui.component.navigation

import android.content.pm.ActivityInfo
import androidx.compose.runtime.MutableState
import com.telmera.ve.ui.navigation.Screen

public class StartDestinationEffect(
    private val setOrientationForScreen: (Int) -> Unit,
    private val startDestination: MutableState<Screen>,
) {

    public operator fun invoke() {
        startDestination.value = Screen.EventsList()
        setOrientationForScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }
}
