/*
 * Models the congratulations screen's state in two variants: an installation state, whose subtitle
 * the caller chooses and whose button always uses the finish label, and a realignment state, which
 * fixes both the close label and the general congratulations subtitle.
 */
package com.telmera.selfinstall.ui.congratulations

import androidx.annotation.StringRes
import com.telmera.selfinstall.ui.R

sealed class CongratulationsUiState(
    open val snapshotUrl: String,
    open val clientVehicleId: String,
    open val vehicleLabel: String,
    @StringRes val finishButtonRes: Int,
    @StringRes open val subtitleRes: Int
) {
    /**
     * finishButtonRes is not a constructor parameter here, so copy() cannot change it and equality
     * ignores it.
     */
    data class InstallationState(
        override val snapshotUrl: String,
        override val clientVehicleId: String,
        override val vehicleLabel: String,
        @StringRes override val subtitleRes: Int
    ) : CongratulationsUiState(
        snapshotUrl = snapshotUrl,
        clientVehicleId = clientVehicleId,
        vehicleLabel = vehicleLabel,
        finishButtonRes = R.string.finish_label,
        subtitleRes = subtitleRes
    )

    data class RealignmentState(
        override val snapshotUrl: String,
        override val clientVehicleId: String,
        override val vehicleLabel: String
    ) : CongratulationsUiState(
        snapshotUrl = snapshotUrl,
        clientVehicleId = clientVehicleId,
        vehicleLabel = vehicleLabel,
        finishButtonRes = R.string.all_close,
        subtitleRes = R.string.congratulations_subtitle
    )
}
