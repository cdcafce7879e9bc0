/*
 * Holds fixed composable lambdas: the first draws one enabled VehicleLine for a filled-in sample
 * vehicle with a click handler that does nothing, the second draws it inside a Surface, and the
 * last two draw nothing.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.vehiclelist.VehicleItemUiModel

internal val vehicleListComponentContent1: @Composable () -> Unit = {
    VehicleLine(
        vehicle = VehicleItemUiModel(
            srsId = 123,
            id = "12311312321",
            nickname = "My Car",
            driverId = "IJDOIAJSDOI1123123",
            groupId = "iasoiasio",
            vin = "123123",
            year = 2024,
            make = "BMW",
            model = "MODEL 3",
        ),
        isEnabled = true,
        onLineClick = {},
    )
}

internal val vehicleListComponentContent2: @Composable () -> Unit = {
    Surface {
        vehicleListComponentContent1()
    }
}

/**
 * The body is empty, so invoking it emits no UI.
 */
internal val vehicleListComponentContent3: @Composable () -> Unit = { }

internal val vehicleListComponentContent4: @Composable () -> Unit = { }
