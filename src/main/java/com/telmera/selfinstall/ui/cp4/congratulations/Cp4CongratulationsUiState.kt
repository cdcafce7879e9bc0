/*
 * Everything the congratulations screen renders; only vehicleLabel must be passed, while the DVR
 * model defaults to DvrUiModel() and the congrats list to empty.
 */
package com.telmera.selfinstall.ui.cp4.congratulations

import com.telmera.selfinstall.ui.cp4.models.CongratsUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel

internal data class Cp4CongratulationsUiState(
    val dvrUiModel: DvrUiModel = DvrUiModel(),
    val vehicleLabel: String,
    val congratsList: List<CongratsUiModel> = emptyList()
)
