/*
 * Renders a paged, pull-to-refresh list of vehicles in which each row shows only the identifying
 * fields that are present, plus an icon on the selected vehicle. VehicleListComponent passes the
 * ui state's vehicles and its refresh and paging flags to VzcPullToRefreshLazyColumn, which builds
 * each row with VehicleLine. Row clicks, refresh and next-page requests go back out through the
 * callbacks. The component keeps no state of its own, so selection changes only when the caller
 * supplies a new uiState.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.common.BodySmall
import com.telmera.selfinstall.ui.common.TitleMedium
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.components.VzcPullToRefreshLazyColumn
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.vehiclelist.VehicleItemUiModel

/**
 * Extra content and the empty-list content default to empty lambdas, so a caller that omits them
 * gets nothing in those slots.
 */
@Composable
fun VehicleListComponent(
    modifier: Modifier = Modifier,
    uiState: VehicleListComponentUiState,
    onRefresh: () -> Unit,
    onVehicleClick: (VehicleItemUiModel) -> Unit,
    onNextPageRequested: () -> Unit,
    content: @Composable () -> Unit = {},
    emptyListContent: @Composable () -> Unit = {},

    ) {
    // A row counts as selected when its item is equal (==) to uiState.selectedVehicle, so at most
    // the rows equal to that one value get the icon.
    VzcPullToRefreshLazyColumn(
        modifier = modifier,
        items = uiState.vehicles,
        isRefreshing = uiState.isRefreshing,
        onRefresh = onRefresh,
        isBottomListReached = uiState.isBottomListReached,
        isLoadingNextPage = uiState.isLoadingNextPage,
        onNextPageRequested = onNextPageRequested,
        itemContent = {
            VehicleLine(
                vehicle = it,
                isSelected = uiState.selectedVehicle == it,
                onClick = { onVehicleClick(it) }
            )
        },
        additionalContent = content,
        emptyContent = emptyListContent
    )
}

@Composable
fun VehicleLine(
    vehicle: VehicleItemUiModel,
    isSelected: Boolean,
    onClick: () -> Unit
) {

    // The whole row, fields and divider included, is one click target that reports the row's
    // vehicle.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the text column all the width the icon leaves, so the icon keeps
            // its size at the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each optional field is drawn only when it is non-null, so missing fields take no
                // space; for example, clientVehicleId "1234567890" shows as "#1234567890".
                vehicle.clientVehicleId?.let {
                    BodySmall(text = "#$it")
                }
                vehicle.label?.let {
                    TitleMedium(
                        text = it,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The VIN, ESN (from imei) and plate lines put their value into a string resource
                // that takes one argument.
                vehicle.vin?.let {
                    BodyMedium(
                        text = stringResource(id = R.string.vin_text, it),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // Only the imei text is placed in this full-width SpaceBetween row; when imei is
                // null the row is empty.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    vehicle.imei?.let {
                        BodyMedium(
                            text = stringResource(
                                id = R.string.vehicle_list_esn,
                                it
                            ),
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
                vehicle.registrationNumber?.let {
                    BodyMedium(
                        text = stringResource(
                            id = R.string.vehicle_list_license_plate,
                            it
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                }

                // This spacer is drawn even when every optional field is null.
                with(VzcColumnSpacer) { Spacer4() }
                // Add personalised label
                if (vehicle.yearMakeModelLabel.isNotBlank()) {
                    BodySmall(
                        modifier = Modifier
                            .background(
                                MaterialTheme.colorScheme.tertiary,
                                shape = RoundedCornerShape(5.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        text = vehicle.yearMakeModelLabel,
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
            // The icon is centred vertically against the text column and sits 16dp from the row's
            // end.
            if (isSelected) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_selected),
                    contentDescription = stringResource(R.string.vehicle_list_selected_description),
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .align(Alignment.CenterVertically),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
        // Each row ends with a spacer and a divider, so the last row in the list also gets a
        // divider.
        with(VzcColumnSpacer) { Spacer8() }

        HorizontalDivider()
    }
}

@ExhaustivePreview
@Composable
private fun VehicleLinePreview() {
    VsiTheme {
        // The preview passes isSelected = true so that the selection icon appears, and its sample
        // values fill every nullable field.
        VehicleLine(
            vehicle = VehicleItemUiModel(
                clientVehicleId = "1234567890",
                label = "Sample vehicle",
                vin = "1HGCM82633A000000",
                imei = "000000000000000",
                registrationNumber = "ABC 123"
            ),
            isSelected = true,
            onClick = {}
        )
    }
}
