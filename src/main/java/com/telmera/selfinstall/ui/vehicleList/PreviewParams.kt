/*
 * Supplies Compose previews with a fixed sequence of seven vehicle list screen states, all drawn
 * from one list of five sample vehicle items. The items differ only in clientVehicleId, and every
 * state but the first reuses that list. The states cover refreshing, the help sheet, search mode
 * with and without text, a selected vehicle, and a selected vehicle under each of two dialogs.
 */
package com.telmera.selfinstall.ui.vehiclelist

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.vehiclelist.components.VehicleListComponentUiState

@ExcludeFromJacocoGeneratedReport
internal class PreviewParams : PreviewParameterProvider<VehicleListUiState> {
    /**
     * Built once for each provider instance. The repeat index is appended to the id, so the third
     * item (index 2) gets "123113123212".
     */
    val vehicleList =
        buildList(5) {
            repeat(5) {
                add(
                    VehicleItemUiModel(
                        clientVehicleId = "12311312321$it",
                        label = "My Car",
                        vin = "IJDOIAJSDOI1123123",
                        imei = "iasoiasio",
                        registrationNumber = "123123",
                        year = 2024,
                        make = "BMW",
                        model = "MODEL 3",
                    ),
                )
            }
        }

    override val values: Sequence<VehicleListUiState>
        get() {
            // Only the state with search text uses this shared instance. The other states build
            // their own equal VehicleListComponentUiState.
            val vehicleListComponentUiState = VehicleListComponentUiState(vehicles = vehicleList)
            // The getter rebuilds the sequence on every read. Calling first() on vehicleList
            // cannot throw here, because the list always holds five items. The first state passes
            // no vehicles, so it keeps VehicleListComponentUiState's own default list.
            return sequenceOf(
                VehicleListUiState(
                    listState = VehicleListComponentUiState(isRefreshing = true),
                ),
                VehicleListUiState(
                    listState = VehicleListComponentUiState(vehicles = vehicleList),
                    showHelpBottomSheet = true,
                ),
                VehicleListUiState(
                    listState = VehicleListComponentUiState(vehicles = vehicleList),
                    isSearchingEnabled = true,
                ),
                VehicleListUiState(
                    listState = vehicleListComponentUiState,
                    searchText = "foo",
                    isSearchingEnabled = true,
                ),
                VehicleListUiState(
                    listState =
                        VehicleListComponentUiState(
                            vehicles = vehicleList,
                            selectedVehicle = vehicleList.first(),
                        ),
                ),
                VehicleListUiState(
                    listState =
                        VehicleListComponentUiState(
                            vehicles = vehicleList,
                            selectedVehicle = vehicleList.first(),
                        ),
                    dialog = VehicleListDialog.GENERIC,
                ),
                VehicleListUiState(
                    listState =
                        VehicleListComponentUiState(
                            vehicles = vehicleList,
                            selectedVehicle = vehicleList.first(),
                        ),
                    dialog = VehicleListDialog.NO_CP2_INSTALLED,
                ),
            )
        }
}
