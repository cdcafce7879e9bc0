/*
 * Holds four shared composable lambdas. The first draws a settings icon tinted with the theme's
 * onBackground colour, and the second draws a button-styled get-video label. The last two render
 * the all-events and starred-events screens.
 */
package com.telmera.ve.compose.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmera.ve.R

internal object `ComposableSingletons$EventsListScreenKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Settings,
            contentDescription = "EventsListScreenSettings",
            tint = MaterialTheme.colors.onBackground,
        )
    }

    /**
     * Takes a RowScope receiver, so it suits a row-based slot such as button content.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = R.string.event_list_vod_get_video),
            style = MaterialTheme.typography.button,
        )
    }

    /**
     * The two screen lambdas take no arguments and are created once, so each can be passed
     * wherever a plain composable slot is expected.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-3`: @Composable () -> Unit = {
        EventsListAllScreen()
    }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-4`: @Composable () -> Unit = {
        EventsListStarredScreen()
    }
}
