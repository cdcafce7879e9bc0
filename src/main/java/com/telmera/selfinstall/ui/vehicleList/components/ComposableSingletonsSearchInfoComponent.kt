/*
 * Two fixed composable lambdas show SearchInfoComponent with scanning available and a state built
 * from the query "Toyota" alone, its other fields left at their defaults; the second nests the
 * first in a Surface.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.vehiclelist.VehicleListUiState

internal val searchInfoComponentContent1: @Composable () -> Unit = {
    SearchInfoComponent(
        isScanningAvailable = true,
        currentUiState = VehicleListUiState(searchQuery = "Toyota"),
    )
}

internal val searchInfoComponentContent2: @Composable () -> Unit = {
    Surface {
        searchInfoComponentContent1()
    }
}
