/*
 * Supplies three sample states for Compose previews of the congratulations screen: one realignment
 * state with a non-empty snapshot URL, and two installation states with empty URLs, one for each
 * installation subtitle. The getter builds a new sequence on each read, and the annotation keeps
 * the class out of the coverage report.
 */
package com.telmera.selfinstall.ui.congratulations

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence

@ExcludeFromJacocoGeneratedReport
class PreviewParams : PreviewParameterProvider<CongratulationsUiState> {
    override val values: Sequence<CongratulationsUiState>
        get() =
            sequenceOf(
                CongratulationsUiState.RealignmentState(
                    snapshotUrl = "foo",
                    clientVehicleId = "12345",
                    vehicleLabel = "BMW M3 2630"
                ),
                CongratulationsUiState.InstallationState(
                    snapshotUrl = "",
                    clientVehicleId = "54321",
                    vehicleLabel = "Audi A6 2630",
                    subtitleRes = R.string.congratulations_installation_rfc_subtitle
                ),
                CongratulationsUiState.InstallationState(
                    snapshotUrl = "",
                    clientVehicleId = "12543",
                    vehicleLabel = "Sample LMU 2630",
                    subtitleRes = R.string.congratulations_installation_dfc_subtitle
                )
            )
}
