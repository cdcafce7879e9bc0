/*
 * Holds a shared no-argument composable lambda that only draws EventsListAllEmpty, for any slot
 * expecting plain composable content.
 */
package com.telmera.ve.compose.ui.screen

import androidx.compose.runtime.Composable
import com.telmera.ve.compose.ui.component.eventList.EventsListAllEmpty

internal object `ComposableSingletons$EventsListAllScreenKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable () -> Unit = {
        EventsListAllEmpty()
    }
}
