/*
 * Supplies sample EvcVehicleListUiState values so Compose previews can draw the vehicle list
 * screen in four states: empty, populated, with a selection, and with an error shown over that
 * selection. The class is left out of Jacoco coverage reports.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.UiText
import com.telmera.selfinstall.ui.vehiclelist.VehicleItemUiModel

@ExcludeFromJacocoGeneratedReport
internal class PreviewParams : PreviewParameterProvider<EvcVehicleListUiState> {
    /**
     * Builds five items by index. Appending `it` to the VIN makes each VIN distinct (the third
     * ends in 2), while all other fields match.
     */
    val vehicleList: List<VehicleItemUiModel> = MutableList(5) {
        VehicleItemUiModel(
            vin = "12311312321$it",
            label = "My Car",
            imei = "IJDOIAJSDOI1123123",
            registrationNumber = "iasoiasio",
            clientVehicleId = "123123",
            year = 2024,
            make = "BMW",
            model = "MODEL 3"
        )
    }

    /**
     * As a getter, it builds new state objects on every read. The selected vehicle is the very
     * same instance as the list's first entry.
     */
    override val values: Sequence<EvcVehicleListUiState>
        get() = sequenceOf(
            EvcVehicleListUiState(
                emptyList()
            ),
            EvcVehicleListUiState(
                vehicles = vehicleList
            ),
            EvcVehicleListUiState(
                vehicles = vehicleList,
                selectedVehicle = vehicleList.first()
            ),
            EvcVehicleListUiState(
                vehicles = vehicleList,
                selectedVehicle = vehicleList.first(),
                genericError = UiText.DynamicString("Preview error message")
            )
        )
}
