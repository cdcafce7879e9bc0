/*
 * Shows a paged, pull-to-refresh list of vehicles by passing the fields of an
 * EvcVehicleListUiState to VzcPullToRefreshLazyColumn and drawing each item as a VehicleLine.
 * Refresh, vehicle-click and next-page events go back to the caller through callbacks. The state
 * is only read here.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.telmera.selfinstall.ui.components.VzcPullToRefreshLazyColumn
import com.telmera.selfinstall.ui.vehiclelist.VehicleItemUiModel
import com.telmera.selfinstall.ui.vehiclelist.components.VehicleLine

/**
 * A row is highlighted when its item equals uiState.selectedVehicle under ==, so a null selection
 * highlights no row. Each click lambda is remembered per callback and vehicle, so VehicleLine gets
 * the same instance across recompositions.
 */
@Composable
internal fun VehicleEvcListComponent(
    modifier: Modifier = Modifier,
    uiState: EvcVehicleListUiState,
    onRefresh: () -> Unit,
    onVehicleClick: (VehicleItemUiModel) -> Unit,
    onNextPageRequested: () -> Unit,
    content: @Composable () -> Unit = {},
    emptyListContent: @Composable () -> Unit = {}
) {
    // The optional content slots default to empty lambdas, so nothing extra is drawn unless the
    // caller supplies them.
    VzcPullToRefreshLazyColumn(
        modifier = modifier,
        items = uiState.vehicles,
        isRefreshing = uiState.isRefreshing,
        isBottomListReached = uiState.isBottomListReached,
        isLoadingNextPage = uiState.isLoadingNextPage,
        onRefresh = onRefresh,
        onNextPageRequested = onNextPageRequested,
        itemContent = { vehicle ->
            val isSelected = uiState.selectedVehicle == vehicle
            VehicleLine(
                vehicle = vehicle,
                isSelected = isSelected,
                onClick = remember(onVehicleClick, vehicle) { { onVehicleClick(vehicle) } }
            )
        },
        additionalContent = content,
        emptyContent = emptyListContent
    )
}
