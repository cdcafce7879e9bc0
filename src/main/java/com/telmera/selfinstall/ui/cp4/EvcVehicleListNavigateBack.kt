/*
 * Supplies the app bar back action, which forwards a tap to onEvent as the OnNavigateBack event.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction

@Composable
internal fun EvcVehicleListNavigateBack(onEvent: (EvcVehicleListUiEvent) -> Unit) =
    NavigateBackAction {
        onEvent(EvcVehicleListUiEvent.OnNavigateBack)
    }
