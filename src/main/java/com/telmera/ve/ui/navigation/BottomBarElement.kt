/*
 * Defines the bottom bar's two entries, each pairing a navigation Screen with a string resource
 * title and a composable icon.
 */
package com.telmera.ve.ui.navigation

import androidx.annotation.StringRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.telmera.ve.R

/**
 * Sealed, so the set of bar entries is closed; icon is a lambda, so painterResource runs only when
 * the bar invokes it inside composition.
 */
sealed class BottomBarElement(
    val screen: Screen,
    @StringRes val title: Int,
    val icon: @Composable () -> Unit,
) {

    /**
     * The icon has its own test tag and a null contentDescription.
     */
    data object Drivers : BottomBarElement(
        screen = Screen.DriverProfileList,
        title = R.string.driver_profile_list_title,
        icon = {
            Icon(
                modifier = Modifier.testTag("BottomBarElementDriversIcon"),
                painter = painterResource(id = R.drawable.bottom_bar_drivers),
                contentDescription = null
            )
        }
    )

    /**
     * Screen.EventsList is constructed here with its default arguments.
     */
    data object Events : BottomBarElement(
        screen = Screen.EventsList(),
        title = R.string.event_list_header_text,
        icon = {
            Icon(
                modifier = Modifier.testTag("BottomBarElementEventsIcon"),
                painter = painterResource(id = R.drawable.bottom_bar_events),
                contentDescription = null
            )
        }
    )
}
