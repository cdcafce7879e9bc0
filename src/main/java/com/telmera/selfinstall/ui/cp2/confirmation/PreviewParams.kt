/*
 * Supplies four sample confirmation states for Compose previews, all sharing fixed vehicle
 * details: the idle base state, a loading state and one for each error dialog.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.cp2.confirmation.components.ConfirmationVehicleDetail
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class PreviewParams : PreviewParameterProvider<Cp2ConfirmationUiState> {
    private val vehicleDetail = ConfirmationVehicleDetail(
        "123",
        "Test Vehicle",
        "ASA12345BES12345",
        "123456789",
        "12AM1234",
        "2019 BMW M3"
    )
    /**
     * The third argument is the route serial number; the driver-facing serial keeps its default.
     */
    private val state = Cp2ConfirmationUiState(vehicleDetail, false, "rfc123")

    override val values: Sequence<Cp2ConfirmationUiState>
        get() = sequenceOf(
            state,
            state.copy(isLoading = true),
            state.copy(showDialog = Cp2ConfirmationDialog.GENERIC_ERROR),
            state.copy(showDialog = Cp2ConfirmationDialog.ALREADY_ASSIGNED)
        )
}
