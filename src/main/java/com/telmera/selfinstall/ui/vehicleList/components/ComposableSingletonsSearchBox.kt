package com.telmera.selfinstall.ui.vehiclelist.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Both flags are true and the query is prefilled, so this shows the refinements UI in its
 * empty-error state; all five callbacks do nothing.
 */
internal val searchBoxContent1: @Composable () -> Unit = {
    SearchBox(
        isSearchRefinementsUi = true,
        isEmptyError = true,
        initQuery = "foo",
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
