package com.telmera.selfinstall.ui.vehiclelist.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Both flags are true and the query is prefilled, so this shows the enabled field in search mode
 * with the clear and cancel controls; all five callbacks do nothing.
 */
internal val searchBoxContent1: @Composable () -> Unit = {
    SearchBox(
        isEnabled = true,
        isSearchingEnabled = true,
        searchText = "foo",
        {},
        {},
        {},
        {},
        {},
    )
}

internal val searchBoxContent2: @Composable () -> Unit = {
    Surface {
        searchBoxContent1()
    }
}
